/*
 * Permission gate for Bluetooth scanning and connecting, which also asks for fine location and
 * camera. It passes its collaborators to LocationPermissionGate and supplies that gate's request
 * code and permission list.
 */
package app.permissions2;

import kotlin.jvm.internal.Intrinsics;

import app.location3.LocationSettingsProvider;
import app.resources4.StyleRes;

public final class BluetoothPermissions extends LocationPermissionGate
{

    /**
     * This resource id is what getRequestCode returns, so it doubles as the request code.
     */
    private final int labelRes = StyleRes.bluetoothPermissionsText;
    private final String permissions3[] = {
        "android.permission.ACCESS_FINE_LOCATION", "android.permission.CAMERA", "android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT"
    };

    public BluetoothPermissions(LocationSettingsProvider locationSettingsManager, PermissionsStore store, kotlin.jvm.functions.Function0 onPermissionsOk)
    {
        // The superclass constructor runs before the null checks below, so it receives the
        // arguments before they are checked.
        super(locationSettingsManager, store, onPermissionsOk);
        Intrinsics.checkNotNullParameter(locationSettingsManager, "locationSettingsManager");
        Intrinsics.checkNotNullParameter(store, "store");
        Intrinsics.checkNotNullParameter(onPermissionsOk, "onPermissionsOk");
    }

    @Override
    public int getRequestCode()
    {
        // Same value as StyleRes.bluetoothPermissionsText, so it stays distinct from the other
        // gates' codes only while those ids differ.
        return labelRes;
    }

    @Override
    public String[] getPermissions()
    {
        return permissions3;
    }
}
