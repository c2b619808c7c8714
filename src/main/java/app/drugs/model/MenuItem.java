package app.drugs.model;

/**
 * One slide on the home screen: title is the text it shows beside the iconRes image.
 */
public class MenuItem {
    public String title;
    public int iconRes;

    public MenuItem(String name, int iconRes, String title) {
        this.iconRes = iconRes;
        this.title = title;
    }
}
