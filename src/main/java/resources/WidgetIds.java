package resources;

/**
 * Resource ids read by name; each field holds the id of the resource of the same name in R.
 */
public abstract class WidgetIds {
    public static int print_progress = R.plurals.print_progress;
}
