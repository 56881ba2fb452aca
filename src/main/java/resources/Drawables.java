package resources;

/**
 * Resource ids read by name; each field holds the id of the resource of the same name in R.
 */
public abstract class Drawables {
    public static int badgeBackground = R.drawable.badge_background;
    public static int badgeBackgroundUnfinished = R.drawable.badge_background_unfinished;
    public static int badgeIcon = R.drawable.badge_icon;
    public static int badgeIconUnfinished = R.drawable.badge_icon_unfinished;
    public static int chevron = R.drawable.chevron;
    public static int divider = R.drawable.divider;
    public static int finishedIcon = R.drawable.finished_icon;
    public static int gunCountingIcon = R.drawable.gun_counting_icon;
    public static int gunIcon = R.drawable.gun_icon;
    public static int handheldCountingIcon = R.drawable.handheld_counting_icon;
    public static int handheldIcon = R.drawable.handheld_icon;
    public static int offlineIcon = R.drawable.offline_icon;
}
