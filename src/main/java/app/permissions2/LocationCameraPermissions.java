/*
 * Permission gate for fine and coarse location plus camera. It hands its collaborators to
 * LocationPermissionGate and supplies that gate's request code and permission list.
 */
package app.permissions2;

import kotlin.jvm.internal.Intrinsics;

import app.location3.LocationSettingsProvider;
import app.resources4.StyleRes;

public final class LocationCameraPermissions extends LocationPermissionGate
{

    /**
     * Returned by getRequestCode, so this resource id also serves as the request code.
     */
    private final int labelRes = StyleRes.locationCameraPermissionsText;
    private final String permissions2[] = {
        "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.CAMERA"
    };

    public LocationCameraPermissions(LocationSettingsProvider locationSettingsManager, PermissionsStore store, kotlin.jvm.functions.Function0 onPermissionsOk)
    {
        // The base constructor runs first, before the null checks below.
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
        // Unlike the other gates, it asks for coarse location and no Bluetooth permissions.
        return permissions2;
    }
}
