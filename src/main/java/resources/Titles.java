package resources;

/**
 * Resource ids read by name; each field holds the id of the resource of the same name in R.
 */
public abstract class Titles {
    public static int countTitleRes = R.string.countTitleRes;
    public static int receiveTitleRes = R.string.receiveTitleRes;
    public static int sendTitleRes = R.string.sendTitleRes;
}
