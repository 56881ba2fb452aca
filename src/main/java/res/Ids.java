/*
 * Holds view ids as plain static ints so other code can name them through this class instead of R.
 * Each field is public, static and not final: it takes its R.id value when the class is first
 * initialised, and any later assignment from elsewhere changes what every reader sees. The class
 * is abstract and has no methods, so it is only a holder and cannot be created directly.
 */
package res;

/**
 * Resource ids read by name; each field holds the id of the resource of the same name in R.
 */
public abstract class Ids {
    /**
     * Fields run in ASCII order of their names, which is why snake_case names such as
     * item_subtitle sit among camelCase ones; a new field keeps that order.
     */
    public static int actionRowCompose = R.id.actionRowCompose;
    public static int actionRowContainer = R.id.actionRowContainer;
    public static int actionRowLabel = R.id.actionRowLabel;
    public static int cardImage = R.id.cardImage;
    public static int constraintRowText = R.id.constraintRowText;
    public static int dispositionRadio = R.id.dispositionRadio;
    /**
     * These three read R.id entries spelled with underscores; each right-hand name has to exist in
     * R exactly as written for the line to compile.
     */
    public static int item_subtitle = R.id.item_subtitle;
    public static int item_text = R.id.item_text;
    public static int item_title = R.id.item_title;
    public static int labelPairFirst = R.id.labelPairFirst;
    public static int labelPairSecond = R.id.labelPairSecond;
    public static int menuIcon = R.id.menuIcon;
    public static int menuTitle = R.id.menuTitle;
    public static int motionRowLabel = R.id.motionRowLabel;
    public static int print_menu_icon = R.id.print_menu_icon;
    public static int print_menu_items = R.id.print_menu_items;
    public static int print_menu_subtitle = R.id.print_menu_subtitle;
    public static int print_menu_title = R.id.print_menu_title;
    public static int progressRowContainer = R.id.progressRowContainer;
    public static int progressRowDetail = R.id.progressRowDetail;
    public static int progressRowProgress = R.id.progressRowProgress;
    public static int recyclerList = R.id.recyclerList;
    public static int recyclerTitle = R.id.recyclerTitle;
    public static int recyclerView = R.id.recyclerView;
    /**
     * select_notices_divider sorts before selectableRowDivider because an underscore comes before
     * any lowercase letter in ASCII.
     */
    public static int select_notices_divider = R.id.select_notices_divider;
    public static int select_notices_label = R.id.select_notices_label;
    public static int selectableRowDivider = R.id.selectableRowDivider;
    public static int selectableRowLabel = R.id.selectableRowLabel;
    public static int selectableRowLine = R.id.selectableRowLine;
    public static int settings_label = R.id.settings_label;
    public static int settings_note = R.id.settings_note;
    public static int settings_title = R.id.settings_title;
    public static int statusDetailsView = R.id.statusDetailsView;
    public static int tabLayout = R.id.tabLayout;
    public static int tabPager = R.id.tabPager;
    public static int tabsDivider = R.id.tabsDivider;
    public static int tabsHeader = R.id.tabsHeader;
    public static int tabsLabel = R.id.tabsLabel;
}
