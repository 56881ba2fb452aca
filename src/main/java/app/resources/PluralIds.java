package app.resources;

/**
 * Resource ids read by name; each field holds the id of the resource of the same name in R.
 */
public abstract class PluralIds {
    public static int countPlurals = R.plurals.countPlurals;
    public static int item_count = R.plurals.item_count;
}
