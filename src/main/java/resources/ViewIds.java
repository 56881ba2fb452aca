package resources;

/**
 * Resource ids read by name; each field holds the id of the resource of the same name in R.
 */
public abstract class ViewIds {
    public static int finishWidgetContainer = R.id.finishWidgetContainer;
}
