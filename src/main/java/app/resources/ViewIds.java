/*
 * Holds view ids from R.id under their resource names, for code that refers to views through this
 * class. Each field is assigned when the class initializes and is not final, so it cannot be used
 * as a switch case label.
 */
package app.resources;

/**
 * Resource ids read by name; each field holds the id of the resource of the same name in R.
 */
public abstract class ViewIds {
    public static int article_image = R.id.article_image;
    public static int barcodeBottomView = R.id.barcodeBottomView;
    public static int barcodeText = R.id.barcodeText;
    public static int barcodeTopView = R.id.barcodeTopView;
    public static int date = R.id.date;
    public static int divider = R.id.divider;
    public static int groupIcon = R.id.groupIcon;
    public static int groupTitle = R.id.groupTitle;
    public static int icon_image = R.id.icon_image;
    public static int legalTitle = R.id.legalTitle;
    public static int offline_banner = R.id.offline_banner;
    public static int savedStateRegistry = R.id.savedStateRegistry;
    public static int settingsListRecycler = R.id.settingsListRecycler;
    public static int settingsListText = R.id.settingsListText;
    public static int subtitle_text = R.id.subtitle_text;
    public static int title_text = R.id.title_text;
}
