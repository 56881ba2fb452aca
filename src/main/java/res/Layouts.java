/*
 * Holds layout ids as static, non-final ints that take their R.layout values when the class is
 * first initialised; the abstract class has no methods and only serves as a holder.
 */
package res;

/**
 * Resource ids read by name; each field holds the id of the resource of the same name in R.
 */
public abstract class Layouts {
    public static int barcode_scanner = R.layout.barcode_scanner;
    /**
     * Field names need not match the resource name: composeHost reads R.layout.compose_host and
     * three_text reads R.layout.layouts_three_text, so search R by the right-hand name.
     */
    public static int composeHost = R.layout.compose_host;
    public static int compose_text = R.layout.compose_text;
    public static int destroy_target_menu = R.layout.destroy_target_menu;
    public static int dualTextItem = R.layout.dual_text_item;
    public static int fragment_container = R.layout.fragment_container;
    public static int loading_progress_item = R.layout.loading_progress_item;
    public static int recyclerLayout = R.layout.recycler_layout;
    public static int settingsScreen = R.layout.settings_screen;
    public static int single_text = R.layout.single_text;
    public static int status_list = R.layout.status_list;
    public static int summary = R.layout.summary;
    public static int team_count_menu = R.layout.team_count_menu;
    public static int textItem = R.layout.text_item;
    public static int textPair = R.layout.text_pair;
    public static int three_text = R.layout.layouts_three_text;
}
