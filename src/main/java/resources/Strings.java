/*
 * Holds string ids as static, non-final ints copied from R.string when the class is first
 * initialised; the abstract class has only fields. It shares its simple name with res.Strings, and
 * both have a missingValue field, so an import decides which one a bare Strings.missingValue
 * reads.
 */
package resources;

/**
 * Resource ids read by name; each field holds the id of the resource of the same name in R.
 */
public abstract class Strings {
    /**
     * Fields follow ASCII order of their names, which puts snake_case entries such as
     * filtered_list_all between camelCase ones like filterBuilderTitle and firmwareTooOldMessage.
     */
    public static int actionLabel = R.string.actionLabel;
    public static int closeButton = R.string.closeButton;
    public static int defaultInfoText = R.string.defaultInfoText;
    public static int defaultTitle = R.string.defaultTitle;
    public static int dialogActionLabel = R.string.dialogActionLabel;
    public static int emptyValue = R.string.emptyValue;
    public static int errorMessage = R.string.errorMessage;
    public static int errorTitle = R.string.errorTitle;
    public static int filterBuilderTitle = R.string.filterBuilderTitle;
    /**
     * The all and selected texts are two separate resources; nothing here chooses between them.
     */
    public static int filtered_list_all = R.string.filtered_list_all;
    public static int filtered_list_selected = R.string.filtered_list_selected;
    public static int firmwareTooOldMessage = R.string.firmwareTooOldMessage;
    public static int firmwareTooOldTitle = R.string.firmwareTooOldTitle;
    /**
     * Three distance formats for kilometres, a more exact kilometres form and metres; choosing a
     * format and supplying its arguments happen outside this class.
     */
    public static int format_distance_kilometers = R.string.format_distance_kilometers;
    public static int format_distance_kilometers_accurate = R.string.format_distance_kilometers_accurate;
    public static int format_distance_meters = R.string.format_distance_meters;
    public static int fragment_shipment_intransit_header = R.string.fragment_shipment_intransit_header;
    public static int fragment_shipment_received_header = R.string.fragment_shipment_received_header;
    public static int in_back_store = R.string.in_back_store;
    public static int labelFallback = R.string.labelFallback;
    public static int missingDescription = R.string.missingDescription;
    public static int missingValue = R.string.missingValue;
    public static int move_article = R.string.move_article;
    public static int no_suggestions = R.string.no_suggestions;
    public static int notAvailable = R.string.notAvailable;
    public static int prepareMenuScanButton = R.string.prepareMenuScanButton;
    /**
     * The eight reader fields are distinct R.string entries that share a prefix.
     */
    public static int readerDialogTitle = R.string.readerDialogTitle;
    public static int readerErrorMessage = R.string.readerErrorMessage;
    public static int readerErrorTitle = R.string.readerErrorTitle;
    public static int readerInputMessage = R.string.readerInputMessage;
    public static int readerMissingAction = R.string.readerMissingAction;
    public static int readerPresentAction = R.string.readerPresentAction;
    public static int readerSecondaryMessage = R.string.readerSecondaryMessage;
    public static int readerWarningMessage = R.string.readerWarningMessage;
    public static int retry = R.string.retry;
    public static int runningText = R.string.runningText;
    /**
     * The five status fields are separate strings, one per state name; mapping a state to one of
     * them is the caller's job.
     */
    public static int statusCounting = R.string.statusCounting;
    public static int statusDidNotCount = R.string.statusDidNotCount;
    public static int statusDidNotFinishYet = R.string.statusDidNotFinishYet;
    public static int statusFinished = R.string.statusFinished;
    public static int statusOffline = R.string.statusOffline;
    public static int suggestions_failed = R.string.suggestions_failed;
    public static int unpairReader = R.string.unpairReader;
}
