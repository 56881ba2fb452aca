package app.permissions2;

import androidx.lifecycle.D_2;

/**
 * State is exposed as live data. Grant and denial come back through separate callbacks.
 */
public interface PermissionsViewModel
{

    D_2 getStateLiveData();

    void requestPermissions();

    void onPermissionsGranted();

    void onPermissionsDenied();
}
