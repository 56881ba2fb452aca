package resources;

/**
 * Resource ids read by name; each field holds the id of the resource of the same name in R.
 */
public abstract class AppLayouts {
    public static int menuActivity = R.layout.menu_activity;
}
