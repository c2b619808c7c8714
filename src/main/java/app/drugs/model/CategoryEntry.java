package app.drugs.model;

import java.util.ArrayList;

/**
 * One drawer menu row. subcategories is never null, so every entry can be asked for its size.
 */
public class CategoryEntry {
    public String title;
    public int icon;
    public boolean selected;
    public boolean isDisabled;
    public ArrayList<CategoryEntry> subcategories = new ArrayList<>();

    public String getName() {
        return title;
    }

    public int getIconRes() {
        return icon;
    }
}
