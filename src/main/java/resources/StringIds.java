/*
 * Holds string resource ids as static, non-final ints copied from R.string when the class is first
 * initialised, so a later assignment elsewhere changes the value every reader gets. Being abstract
 * and holding only fields, it is a table of names, not an object to create. Each field name
 * matches its R.string name exactly, so renaming a resource has to change both sides of its line.
 */
package resources;

/**
 * Resource ids read by name; each field holds the id of the resource of the same name in R.
 */
public abstract class StringIds {
    /**
     * The PRINTER_STATUS_ block comes first because the fields are in ASCII order, where uppercase
     * letters sort before lowercase; a new field keeps that order.
     */
    public static int PRINTER_STATUS_BUFFER_FULL = R.string.PRINTER_STATUS_BUFFER_FULL;
    public static int PRINTER_STATUS_MEDIA_ERROR = R.string.PRINTER_STATUS_MEDIA_ERROR;
    public static int PRINTER_STATUS_NOT_READY = R.string.PRINTER_STATUS_NOT_READY;
    public static int PRINTER_STATUS_OPEN = R.string.PRINTER_STATUS_OPEN;
    public static int PRINTER_STATUS_OUT_OF_INK = R.string.PRINTER_STATUS_OUT_OF_INK;
    public static int PRINTER_STATUS_OUT_OF_PAPER = R.string.PRINTER_STATUS_OUT_OF_PAPER;
    public static int PRINTER_STATUS_PAUSED = R.string.PRINTER_STATUS_PAUSED;
    public static int PRINTER_STATUS_READY = R.string.PRINTER_STATUS_READY;
    public static int PRINTER_STATUS_TOO_COLD = R.string.PRINTER_STATUS_TOO_COLD;
    public static int PRINTER_STATUS_TOO_HOT = R.string.PRINTER_STATUS_TOO_HOT;
    /**
     * The title and the text or message of one notification or dialog are separate entries, such
     * as activeCountNotificationTitle and activeCountNotificationText, so a caller needs both ids
     * to fill both parts.
     */
    public static int activeCountNotificationText = R.string.activeCountNotificationText;
    public static int activeCountNotificationTitle = R.string.activeCountNotificationTitle;
    public static int countClosedMessage = R.string.countClosedMessage;
    public static int countClosedTitle = R.string.countClosedTitle;
    public static int dash = R.string.dash;
    public static int dialogConfirm = R.string.dialogConfirm;
    /**
     * differenceHeaderTitleNoExpectedStock is a separate string from differenceHeaderTitle, so
     * choosing between the two happens in the caller.
     */
    public static int differenceHeaderTitle = R.string.differenceHeaderTitle;
    public static int differenceHeaderTitleNoExpectedStock = R.string.differenceHeaderTitleNoExpectedStock;
    public static int differenceOversTitle = R.string.differenceOversTitle;
    public static int doneSyncMessage = R.string.doneSyncMessage;
    public static int errorDialogConfirm = R.string.errorDialogConfirm;
    public static int errorDialogMessage = R.string.errorDialogMessage;
    public static int errorDialogTitle = R.string.errorDialogTitle;
    public static int filterChangedByLabel = R.string.filterChangedByLabel;
    public static int filterChangedMessage = R.string.filterChangedMessage;
    public static int filterChangedTitle = R.string.filterChangedTitle;
    public static int initialSyncMessage = R.string.initialSyncMessage;
    public static int leftAlignedOrientation = R.string.leftAlignedOrientation;
    /**
     * The four loadCountDialog fields are separate message, negative, positive and title ids; only
     * the shared prefix links them.
     */
    public static int loadCountDialogMessage = R.string.loadCountDialogMessage;
    public static int loadCountDialogNegative = R.string.loadCountDialogNegative;
    public static int loadCountDialogPositive = R.string.loadCountDialogPositive;
    public static int loadCountDialogTitle = R.string.loadCountDialogTitle;
    /**
     * location_count and location_count_none are plain R.string ids, not plurals, so choosing the
     * none text for a zero count is left to the caller.
     */
    public static int location_count = R.string.location_count;
    public static int location_count_none = R.string.location_count_none;
    public static int manual_article_menu = R.string.manual_article_menu;
    public static int manual_barcode_menu = R.string.manual_barcode_menu;
    public static int noPrinterHint = R.string.noPrinterHint;
    public static int print_task_divider_label = R.string.print_task_divider_label;
    /**
     * The four reader battery and charge ids are separate strings, with
     * reader_charge_status_unknown as an entry of its own; a caller maps a charge state to one of
     * them.
     */
    public static int reader_battery_charging_usb = R.string.reader_battery_charging_usb;
    public static int reader_battery_charging_wireless = R.string.reader_battery_charging_wireless;
    public static int reader_battery_not_charging = R.string.reader_battery_not_charging;
    public static int reader_charge_status_unknown = R.string.reader_charge_status_unknown;
    public static int registerFailedMessage = R.string.registerFailedMessage;
    public static int registerFailedTitle = R.string.registerFailedTitle;
    public static int registerScanMessage = R.string.registerScanMessage;
    public static int registerScanTitle = R.string.registerScanTitle;
    public static int scan_article_title = R.string.scan_article_title;
    public static int shipmentDetails = R.string.shipmentDetails;
    public static int signUpFailedMessage = R.string.signUpFailedMessage;
    public static int signUpFailedTitle = R.string.signUpFailedTitle;
    /**
     * status_unknown is a different resource from R.string.unknownStatus, which StatusTexts holds,
     * because the two names differ.
     */
    public static int status_blank = R.string.status_blank;
    public static int status_can_be_assigned = R.string.status_can_be_assigned;
    public static int status_error = R.string.status_error;
    public static int status_initial = R.string.status_initial;
    public static int status_not_assignable_non_epc = R.string.status_not_assignable_non_epc;
    public static int status_unknown = R.string.status_unknown;
}
