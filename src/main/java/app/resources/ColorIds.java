/*
 * Color resource ids exposed as public static fields, filled from R when the class is first used.
 * The values are ids, not colors; a caller resolves them through a Context. The fields are not
 * final, so any assignment changes what every later reader gets.
 */
package app.resources;

/**
 * Resource ids read by name; each field holds the id of the resource of the same name in R.
 */
public abstract class ColorIds {
    public static int BACKGROUND = R.color.BACKGROUND;
    public static int TEXT_NEARBY = R.color.TEXT_NEARBY;
    public static int TEXT_NOT_NEARBY = R.color.TEXT_NOT_NEARBY;
    /**
     * Progress tints come in two sets, active and error, each with its own background tint entry.
     */
    public static int activeProgressBackgroundTint = R.color.activeProgressBackgroundTint;
    public static int activeProgressTint = R.color.activeProgressTint;
    public static int assignable_background = R.color.assignable_background;
    public static int blueText = R.color.blueText;
    /**
     * bulletEmpty and bulletFilled each have an on- counterpart further down, onBulletEmpty and
     * onBulletFilled.
     */
    public static int bulletEmpty = R.color.bulletEmpty;
    public static int bulletFilled = R.color.bulletFilled;
    /**
     * collapsedBackground and expandedBackground are separate ids from optionRowCollapsed and
     * optionRowExpanded, even though their names pair up.
     */
    public static int collapsedBackground = R.color.collapsedBackground;
    public static int colorDisabled = R.color.colorDisabled;
    public static int colorEnabled = R.color.colorEnabled;
    public static int countMatchText = R.color.countMatchText;
    public static int darker_red = R.color.darker_red;
    /**
     * defaultBackground and default_background are two distinct R entries; the field name decides
     * which one a caller gets.
     */
    public static int defaultBackground = R.color.defaultBackground;
    public static int defaultQuantityColor = R.color.defaultQuantityColor;
    public static int defaultText = R.color.defaultText;
    public static int default_background = R.color.default_background;
    public static int errorProgressBackgroundTint = R.color.errorProgressBackgroundTint;
    public static int errorProgressTint = R.color.errorProgressTint;
    public static int expandedBackground = R.color.expandedBackground;
    public static int expiredStatusTextColor = R.color.expiredStatusTextColor;
    public static int grayBackground = R.color.grayBackground;
    public static int grayText = R.color.grayText;
    public static int highlightTextColor = R.color.highlightTextColor;
    public static int inactive_background = R.color.inactive_background;
    public static int itemBackground = R.color.itemBackground;
    public static int ixraRexDefault = R.color.ixraRexDefault;
    public static int noPrinterBackground = R.color.noPrinterBackground;
    public static int onBulletEmpty = R.color.onBulletEmpty;
    public static int onBulletFilled = R.color.onBulletFilled;
    public static int optionRowCollapsed = R.color.optionRowCollapsed;
    public static int optionRowExpanded = R.color.optionRowExpanded;
    /**
     * The print_progress ids cover three states, plain, paused and terminated, each with a
     * _background companion.
     */
    public static int print_progress = R.color.print_progress;
    public static int print_progress_background = R.color.print_progress_background;
    public static int print_progress_paused = R.color.print_progress_paused;
    public static int print_progress_paused_background = R.color.print_progress_paused_background;
    public static int print_progress_terminated = R.color.print_progress_terminated;
    public static int print_progress_terminated_background = R.color.print_progress_terminated_background;
    /**
     * Queue colors are split into active and inactive ids.
     */
    public static int print_queue_active = R.color.print_queue_active;
    public static int print_queue_inactive = R.color.print_queue_inactive;
    public static int printerStatusBackground = R.color.printerStatusBackground;
    /**
     * radarDefault and radarFound are distinct ids.
     */
    public static int radarDefault = R.color.radarDefault;
    public static int radarFound = R.color.radarFound;
    /**
     * Active and inactive tints are kept as two separate ids.
     */
    public static int removeModeActiveTint = R.color.removeModeActiveTint;
    public static int removeModeInactiveTint = R.color.removeModeInactiveTint;
    public static int secondary_text = R.color.secondary_text;
    public static int selectedBackground = R.color.selectedBackground;
    public static int statusTextColor = R.color.statusTextColor;
    public static int text = R.color.text;
    /**
     * text, textDefault, defaultText and text_contrast are all distinct ids.
     */
    public static int textDefault = R.color.textDefault;
    public static int textEpc = R.color.textEpc;
    public static int textHighlight = R.color.textHighlight;
    public static int text_contrast = R.color.text_contrast;
    public static int text_disabled = R.color.text_disabled;
    /**
     * This is the last field; a color added here also needs its entry in R, or the class stops
     * compiling.
     */
    public static int whiteText = R.color.whiteText;
}
