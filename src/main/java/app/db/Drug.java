/*
 * Plain data holder for one drug row: id, name, favorite flag.
 */
package app.db;

public class Drug {
    public String id;
    public String name;
    public boolean isFavorite;

    public Drug(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
