package resources;

/**
 * Resource ids read by name; each field holds the id of the resource of the same name in R.
 */
public abstract class AnimationType {
    public static int enter = R.anim.enter;
    public static int exit = R.anim.exit;
}
