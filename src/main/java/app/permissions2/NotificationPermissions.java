/*
 * Permission gate that adds POST_NOTIFICATIONS to fine location, camera and both Bluetooth
 * permissions. It hands its collaborators to LocationPermissionGate and supplies that gate's
 * request code and permission list.
 */
package app.permissions2;

import kotlin.jvm.internal.Intrinsics;

import app.location3.LocationSettingsProvider;
import app.resources4.StyleRes;

public final class NotificationPermissions extends LocationPermissionGate
{
    /**
     * Returned by getRequestCode, so this resource id is also the request code.
     */
    private final int labelRes = StyleRes.notificationPermissionsText;
    private final String permissions4[] = {
        "android.permission.ACCESS_FINE_LOCATION", "android.permission.CAMERA",
        "android.permission.POST_NOTIFICATIONS", "android.permission.BLUETOOTH_SCAN",
        "android.permission.BLUETOOTH_CONNECT"
    };

    public NotificationPermissions(LocationSettingsProvider locationSettingsManager, PermissionsStore store, kotlin.jvm.functions.Function0 onPermissionsOk)
    {
        // The base constructor runs before the null checks below.
        super(locationSettingsManager, store, onPermissionsOk);
        Intrinsics.checkNotNullParameter(locationSettingsManager, "locationSettingsManager");
        Intrinsics.checkNotNullParameter(store, "store");
        Intrinsics.checkNotNullParameter(onPermissionsOk, "onPermissionsOk");
    }

    @Override
    public int getRequestCode()
    {
        return labelRes;
    }

    @Override
    public String[] getPermissions()
    {
        // The widest list of the three gates, with five permission strings.
        return permissions4;
    }
}
