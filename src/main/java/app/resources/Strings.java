/*
 * Holds string resource ids from R, several in pairs such as rationaleTitle with rationaleMessage
 * and resolutionTitle with resolutionMessage. Each field is assigned when the class initializes
 * and is not final.
 */
package app.resources;

/**
 * Resource ids read by name; each field holds the id of the resource of the same name in R.
 */
public abstract class Strings {
    public static int confirm = R.string.confirm;
    public static int decline = R.string.decline;
    public static int defaultTitle = R.string.defaultTitle;
    public static int errorTitle = R.string.errorTitle;
    public static int exit = R.string.exit;
    public static int exitToast = R.string.exitToast;
    public static int filterBuilderTitle = R.string.filterBuilderTitle;
    /**
     * identify_title and view_items_empty keep the snake case of their resource names, unlike the
     * other fields.
     */
    public static int identify_title = R.string.identify_title;
    public static int openSettings = R.string.openSettings;
    public static int osaDescription = R.string.osaDescription;
    public static int osaLabel = R.string.osaLabel;
    public static int osaValue = R.string.osaValue;
    public static int programHint = R.string.programHint;
    /**
     * Same id as StringIds.programTitle; both fields name R.string.programTitle.
     */
    public static int programTitle = R.string.programTitle;
    public static int rationaleMessage = R.string.rationaleMessage;
    public static int rationaleTitle = R.string.rationaleTitle;
    public static int resolutionMessage = R.string.resolutionMessage;
    public static int resolutionTitle = R.string.resolutionTitle;
    public static int view_items_empty = R.string.view_items_empty;
}
