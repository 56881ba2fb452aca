/*
 * Base for named setting values, storing a short name and a description set once by the subclass
 * constructor.
 */
package app.settings3;

public abstract class LabeledOption {
    private String name;
    private String description;

    protected LabeledOption(String name, String description) {
        this.setName(name);
        this.setDescription(description);
    }

    private void setName(String name) {
        this.name = name;
    }

    private void setDescription(String description) {
        this.description = description;
    }

    public String getName2() {
        return this.name;
    }

    @Override
    public String toString() {
        // For AlertSound.ON this gives "app.settings3.AlertSound: on (alert sound for each tag
        // returned)".
        return this.getClass().getName() + ": " + this.name + " (" + this.description + ")";
    }
}
