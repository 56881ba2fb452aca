package resources;

/**
 * Resource ids read by name; each field holds the id of the resource of the same name in R.
 */
public abstract class Plurals {
    public static int itemCountPlurals = R.plurals.itemCountPlurals;
}
