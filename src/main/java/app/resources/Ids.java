/*
 * Resource ids of two kinds in one class: view ids from R.id and string ids from R.string, all
 * held as mutable public static ints that are set when the class is first used.
 */
package app.resources;

/**
 * Resource ids read by name; each field holds the id of the resource of the same name in R.
 */
public abstract class Ids {
    /**
     * View ids, usable with findViewById.
     */
    public static int composeTitle = R.id.composeTitle;
    public static int composeView = R.id.composeView;
    /**
     * The db_ fields are string resource ids despite the class name, so they resolve through
     * getString, not through view lookups.
     */
    public static int db_article = R.string.db_article;
    public static int db_article_item = R.string.db_article_item;
    public static int db_capture = R.string.db_capture;
    public static int db_capture_item = R.string.db_capture_item;
    /**
     * Most db_ entries come as a base and an _item pair; db_company_prefix, db_modified and
     * db_size have no _item partner.
     */
    public static int db_company_prefix = R.string.db_company_prefix;
    public static int db_display_compliance = R.string.db_display_compliance;
    public static int db_display_compliance_item = R.string.db_display_compliance_item;
    public static int db_expected_stock = R.string.db_expected_stock;
    public static int db_expected_stock_item = R.string.db_expected_stock_item;
    public static int db_legacy = R.string.db_legacy;
    public static int db_legacy_item = R.string.db_legacy_item;
    public static int db_modified = R.string.db_modified;
    public static int db_observations = R.string.db_observations;
    public static int db_observations_item = R.string.db_observations_item;
    public static int db_organization = R.string.db_organization;
    public static int db_organization_item = R.string.db_organization_item;
    public static int db_print = R.string.db_print;
    public static int db_print_item = R.string.db_print_item;
    public static int db_search_lists = R.string.db_search_lists;
    public static int db_search_lists_item = R.string.db_search_lists_item;
    public static int db_shipments = R.string.db_shipments;
    public static int db_shipments_item = R.string.db_shipments_item;
    /**
     * db_size sits between db_shipments_item and db_store, which keeps the list in alphabetical
     * order.
     */
    public static int db_size = R.string.db_size;
    public static int db_store = R.string.db_store;
    public static int db_store_item = R.string.db_store_item;
    public static int db_team_messages = R.string.db_team_messages;
    public static int db_team_messages_item = R.string.db_team_messages_item;
    /**
     * From here to the end, the fields are view ids from R.id again.
     */
    public static int icon = R.id.icon;
    public static int secondText = R.id.secondText;
    public static int title = R.id.title;
}
