/*
 * Gives layout resource ids from R under Java field names, so code can name a layout through this
 * class. Each field is set when the class initializes and is not final, so it is not a
 * compile-time constant and cannot serve as a switch case label or an annotation value.
 */
package app.resources;

/**
 * Resource ids read by name; each field holds the id of the resource of the same name in R.
 */
public abstract class LayoutIds {
    public static int ServerEmpty = R.layout.server_empty;
    public static int WIDGET_ARTICLE_COLORS_ITEM = R.layout.widget_article_colors_item;
    public static int card_item = R.layout.card_item;
    public static int checkout_summary = R.layout.checkout_summary;
    public static int composeLayout = R.layout.compose_layout;
    public static int connectionStatus = R.layout.connection_status;
    public static int counterImage = R.layout.counter_image;
    public static int fragmentHost = R.layout.fragment_host;
    public static int header = R.layout.header;
    public static int itemRow = R.layout.item_row;
    public static int layoutConstraintText2 = R.layout.layout_constraint_text2;
    public static int layoutEditText = R.layout.layout_edit_text;
    public static int layoutListBinding4 = R.layout.layout_list_binding4;
    public static int layoutNestedScroll = R.layout.layout_nested_scroll;
    public static int layoutPagerCompose = R.layout.layout_pager_compose;
    public static int layoutRecyclerProgress = R.layout.layout_recycler_progress;
    public static int layoutRfidStatus = R.layout.layout_rfid_status;
    public static int mainMenu = R.layout.main_menu;
    /**
     * The resource name carries a layout_ids_ prefix that the field name lacks, so menu holds the
     * id of layout_ids_menu.
     */
    public static int menu = R.layout.layout_ids_menu;
    public static int printerStatusItem = R.layout.printer_status_item;
    public static int progressText = R.layout.progress_text;
    public static int scan_list = R.layout.scan_list;
    public static int screenContent = R.layout.screen_content;
    /**
     * searchList and search_list hold the same id, R.layout.search_list, so either spelling gives
     * the same layout.
     */
    public static int searchList = R.layout.search_list;
    public static int search_list = R.layout.search_list;
    public static int section = R.layout.section;
    public static int selectQuantitiesList = R.layout.select_quantities_list;
    public static int simple_text = R.layout.simple_text;
    /**
     * As with menu, tabs holds the id of layout_ids_tabs.
     */
    public static int tabs = R.layout.layout_ids_tabs;
    public static int thumbnail = R.layout.thumbnail;
}
