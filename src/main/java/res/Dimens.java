package res;

/**
 * Resource ids read by name; each field holds the id of the resource of the same name in R.
 */
public abstract class Dimens {
    public static int row_spacing_active = R.dimen.row_spacing_active;
    public static int row_spacing_default = R.dimen.row_spacing_default;
}
