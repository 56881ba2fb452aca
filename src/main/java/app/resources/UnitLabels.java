package app.resources;

/**
 * Resource ids read by name; each field holds the id of the resource of the same name in R.
 */
public abstract class UnitLabels {
    public static int item = R.plurals.item;
    public static int option = R.plurals.option;
}
