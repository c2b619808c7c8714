/*
 * Orders ListItem rows by name ignoring case, by lower-casing both names; a null name or an
 * argument that is not a ListItem throws.
 */
package app.drugs;

import app.drugs.model.ListItem;

import java.util.Comparator;

public class NameComparator2 implements Comparator {

    public NameComparator2(FormsFragment fragment){
    }

    @Override
    public int compare(Object o1, Object o2) {

        ListItem item1 = (ListItem) o1;
        ListItem item2 = (ListItem) o2;
        return item1.name.toLowerCase().compareTo(item2.name.toLowerCase());
    }
}
