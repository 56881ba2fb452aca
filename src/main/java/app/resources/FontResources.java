package app.resources;

/**
 * Resource ids read by name; each field holds the id of the resource of the same name in R.
 */
public abstract class FontResources {
    public static int BOLD = R.font.bold;
    public static int REGULAR = R.font.regular;
    public static int font = R.font.font;
    public static int labelFont = R.font.label_font;
}
