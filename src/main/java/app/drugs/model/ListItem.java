package app.drugs.model;

/**
 * One row of a name list. subtitle is null for rows that show no second line.
 */
public class ListItem {
    public String id;
    public String name;
    public String subtitle;

    public ListItem(String id, String name, String subtitle) {
        this.id = id;
        this.name = name;
        this.subtitle = subtitle;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
