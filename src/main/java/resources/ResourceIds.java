/*
 * Holds ids from several R groups (strings, layouts and a drawable) as static, non-final ints set
 * when the class is first initialised. Only the right-hand side shows which group a value comes
 * from, so a caller must pass each field to an API that expects that kind of resource. The
 * abstract class has only fields.
 */
package resources;

/**
 * Resource ids read by name; each field holds the id of the resource of the same name in R.
 */
public abstract class ResourceIds {
    public static int action_ok = R.string.action_ok;
    public static int activity_offsite_menu = R.layout.activity_offsite_menu;
    public static int activity_pickups_load = R.layout.activity_pickups_load;
    public static int activity_select_location = R.layout.activity_select_location;
    public static int insideApp = R.string.insideApp;
    public static int loadingWidget = R.drawable.loading_widget;
    public static int pickupsCounter = R.string.pickupsCounter;
    public static int refill_dialog_progress_message = R.string.refill_dialog_progress_message;
    public static int refill_dialog_progress_title = R.string.refill_dialog_progress_title;
    public static int refill_failed_message = R.string.refill_failed_message;
    public static int refill_failed_title = R.string.refill_failed_title;
    public static int refill_finish_submit_button_label = R.string.refill_finish_submit_button_label;
    public static int refill_success_message = R.string.refill_success_message;
    public static int refill_success_title = R.string.refill_success_title;
    public static int refill_try_later_message = R.string.refill_try_later_message;
    public static int refill_try_later_title = R.string.refill_try_later_title;
    /**
     * This field and the three below are named differently from the entries they copy,
     * R.string.dialog_retry and the three developer_settings strings, so search R by the
     * right-hand name.
     */
    public static int resourceId2131886683 = R.string.dialog_retry;
    public static int resourceId2131886692 = R.string.developer_settings_message;
    public static int resourceId2131886693 = R.string.developer_settings_open;
    public static int resourceId2131886758 = R.string.developer_settings_title;
}
