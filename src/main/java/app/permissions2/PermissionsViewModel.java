/*
 * Contract for a screen that exposes permission state and reacts to grant or denial.
 */
package app.permissions2;

import androidx.lifecycle.LiveData;

public interface PermissionsViewModel
{

    LiveData getStateLiveData();

    void requestPermissions();

    void onPermissionsGranted();

    void onPermissionsDenied();
}
