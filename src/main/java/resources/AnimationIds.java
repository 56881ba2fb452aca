package resources;

/**
 * Resource ids read by name; each field holds the id of the resource of the same name in R.
 */
public abstract class AnimationIds {
    public static int enterTransition = R.anim.enter_transition;
    public static int exitTransition = R.anim.exit_transition;
}
