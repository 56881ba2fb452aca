package resources;

/**
 * Resource ids read by name; each field holds the id of the resource of the same name in R.
 */
public abstract class StyleableIds {
    public static int[] RefillSuggestionsView = R.styleable.RefillSuggestionsView;
    public static int orientation = R.styleable.RefillSuggestionsView_orientation;
}
