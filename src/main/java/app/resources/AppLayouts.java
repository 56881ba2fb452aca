package app.resources;

/**
 * Resource ids read by name; each field holds the id of the resource of the same name in R.
 */
public abstract class AppLayouts {
    public static int fragmentHost = R.layout.app_layouts_fragment_host;
    public static int list = R.layout.list;
    public static int menu = R.layout.menu;
    public static int twoText = R.layout.two_text;
}
