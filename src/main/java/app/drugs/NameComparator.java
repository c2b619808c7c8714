/*
 * Orders ListItem objects by name ignoring case, so "beta" sorts before "Gamma"; the fragment
 * passed to the constructor is not used.
 */
package app.drugs;

import app.drugs.model.ListItem;

import java.util.Comparator;

public class NameComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        ListItem item1 = (ListItem) o1;
        ListItem item2 = (ListItem) o2;
        return item1.name.toLowerCase().compareTo(item2.name.toLowerCase());
    }

    public NameComparator(CompaniesFragment fragment) {}

}
