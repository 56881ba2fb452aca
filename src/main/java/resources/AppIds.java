package resources;

/**
 * Resource ids read by name; each field holds the id of the resource of the same name in R.
 */
public abstract class AppIds {
    public static int DeviceDirKeyLabel = R.string.DeviceDirKeyLabel;
    public static int LoadingInProgressLabel = R.string.LoadingInProgressLabel;
    public static int LoadingLabel = R.string.LoadingLabel;
    public static int NoSubLocationError = R.string.NoSubLocationError;
    public static int UnavailableErrorLabel = R.string.UnavailableErrorLabel;
    public static int activity_print_queue = R.layout.activity_print_queue;
    public static int activity_print_scan_scan_write_labels = R.layout.activity_print_scan_scan_write_labels;
    public static int connectionWarning = R.string.connectionWarning;
    public static int pickups_load = R.drawable.pickups_load;
    public static int selectByScanLabel = R.string.selectByScanLabel;
    public static int selectLabel = R.string.selectLabel;
    /**
     * The release build keeps the account manager on the registered server, never on the local
     * host, so this flag is off.
     */
    public static boolean isProviderEnabled() {
        return false;
    }
}
