/*
 * Holds layout ids as static, non-final ints copied from R.layout when the class is first
 * initialised; the abstract class has only these fields.
 */
package resources;

/**
 * Resource ids read by name; each field holds the id of the resource of the same name in R.
 */
public abstract class LayoutIds {
    /**
     * Most names are camelCase forms of the R.layout names, such as registeringDialog for
     * registering_dialog, while activity_select_sub_location keeps its underscores.
     */
    public static int activityExpectedInShipments = R.layout.activity_expected_in_shipments;
    public static int activityLoadCount = R.layout.activity_load_count;
    public static int activityRegister = R.layout.activity_register;
    public static int activity_select_sub_location = R.layout.activity_select_sub_location;
    public static int layoutDetailsContent = R.layout.layout_details_content;
    public static int layoutFourText = R.layout.layout_four_text;
    public static int layoutHeader = R.layout.layout_header;
    public static int layoutItem = R.layout.layout_item;
    public static int layoutLoading = R.layout.layout_loading;
    public static int layoutMenuListItem = R.layout.layout_menu_list_item;
    public static int layoutPager = R.layout.layout_pager;
    public static int layoutTile = R.layout.layout_tile;
    public static int layoutToggle = R.layout.layout_toggle;
    public static int registeringDialog = R.layout.registering_dialog;
}
