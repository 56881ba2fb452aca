package res;

/**
 * Resource ids read by name; each field holds the id of the resource of the same name in R.
 */
public abstract class Strings {
    public static int ltrArrow = R.string.ltrArrow;
    public static int missingValue = R.string.missingValue;
    public static int rtlArrow = R.string.rtlArrow;
}
