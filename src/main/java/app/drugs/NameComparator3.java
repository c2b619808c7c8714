/*
 * Sorts ListItem objects by name regardless of case by comparing lower-cased names; any other
 * element type throws ClassCastException.
 */
package app.drugs;

import app.drugs.model.ListItem;

import java.util.Comparator;

public class NameComparator3 implements Comparator {

    public NameComparator3(ScientificNamesFragment fragment) {
    }

    @Override
    public int compare(Object e1, Object e2) {
        ListItem l1=(ListItem)e1;
        ListItem l2=(ListItem)e2;
        return l1.name.toLowerCase().compareTo(l2.name.toLowerCase());
    }
}
