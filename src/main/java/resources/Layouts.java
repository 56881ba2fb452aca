/*
 * Holds resource ids under layout-style names as static, non-final ints set when the class is
 * first initialised; the abstract class has only fields. It shares its simple name with
 * res.Layouts, so imports decide which one a bare Layouts refers to.
 */
package resources;

/**
 * Resource ids read by name; each field holds the id of the resource of the same name in R.
 */
public abstract class Layouts {
    public static int editTextItem = R.layout.edit_text_item;
    /**
     * These two read R.layout names that carry a layouts_ prefix the field names drop, so look
     * them up in R by the right-hand name.
     */
    public static int fragmentContainerLayout = R.layout.layouts_fragment_container_layout;
    public static int fragmentHost = R.layout.layouts_fragment_host;
    public static int itemLinear = R.layout.item_linear;
    public static int labelCardLayout = R.layout.label_card_layout;
    public static int layoutListScreen = R.layout.layout_list_screen;
    public static int layoutRfidCustomView = R.layout.layout_rfid_custom_view;
    public static int layoutRfidDialog = R.drawable.layout_rfid_dialog;
    public static int listSection = R.layout.list_section;
    public static int loadMenuLayout = R.layout.load_menu_layout;
    public static int pagerLayout = R.layout.pager_layout;
    public static int prepareMenuLayout = R.layout.prepare_menu_layout;
    public static int printArticleLayout = R.layout.print_article_layout;
    public static int printerSelectLayout = R.id.printerSelectLayout;
    public static int recyclerListLayout = R.layout.recycler_list_layout;
    public static int siteSelectItem = R.layout.site_select_item;
    public static int store_item = R.layout.store_item;
}
