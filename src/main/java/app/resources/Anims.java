package app.resources;

/**
 * Resource ids read by name; each field holds the id of the resource of the same name in R.
 */
public abstract class Anims {
    public static int close_enter = R.anim.close_enter;
    public static int close_exit = R.anim.close_exit;
    public static int open_enter = R.anim.open_enter;
    public static int open_exit = R.anim.open_exit;
}
