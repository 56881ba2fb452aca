package app.resources;

/**
 * Resource ids read by name; each field holds the id of the resource of the same name in R.
 */
public abstract class AnimationIds {
    public static int enterAnim = R.anim.enter_anim;
    public static int exitAnim = R.anim.exit_anim;
}
