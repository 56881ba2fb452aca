package resources;

/**
 * Resource ids read by name; each field holds the id of the resource of the same name in R.
 */
public abstract class StatusTexts {
    public static int blocked = R.string.blocked;
    public static int cancelled = R.string.cancelled;
    public static int failed = R.string.failed;
    public static int loading = R.string.loading;
    public static int paused = R.string.paused;
    public static int queued = R.string.queued;
    public static int unknownStatus = R.string.unknownStatus;
}
