package resources;

/**
 * Resource ids read by name; each field holds the id of the resource of the same name in R.
 */
public abstract class ImageIds {
    public static int appLogo = R.drawable.app_logo;
}
