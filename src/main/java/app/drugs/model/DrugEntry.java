package app.drugs.model;

/**
 * One label/value row of a drug's details. id is what a tap on the value opens, or empty.
 */
public class DrugEntry {
    public String label;
    public String name;
    public String id;

    public DrugEntry(String label, String name, String id) {
        this.label = label;
        this.name = name;
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return name;
    }
}
