/*
 * Gates a flow on coarse location and camera permissions: when the store reports any as missing,
 * it posts a dialog state for the view to observe; otherwise it runs onPermissionsOk. The check
 * already runs once at construction, so with everything granted the callback fires before anyone
 * observes.
 */
package app.permissions2

import android.Manifest
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.location4.PermissionDialogState
import app.resources4.StyleRes

class BasicPermissionGate(
    private val store: PermissionsStore,
    private val onPermissionsOk: () -> Unit,
) : PermissionsViewModel {
    val requestCode = StyleRes.REQUEST_CODE
    val permissions = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.CAMERA,
    )

    private val state = MutableLiveData<PermissionDialogState>()

    /**
     * Kept below the property declarations because initializers run in order, and moved above them
     * it would reach a still-null state and permissions.
     */
    init {
        onPermissionsDenied()
    }

    override fun getStateLiveData(): LiveData<PermissionDialogState> = state

    override fun requestPermissions() {
        store.markRequested(permissions)
    }

    override fun onPermissionsGranted() {
        // A grant that still leaves a gap, for example camera allowed but location not, shows the
        // additional-permission dialog rather than the first one.
        if (hasPermissions().not()) {
            state.postValue(PermissionDialogState.ShowAdditionalPermissionRequiredDialog.INSTANCE)
        } else {
            onPermissionsOk()
        }
    }

    override fun onPermissionsDenied() {
        if (hasPermissions().not()) {
            state.postValue(
                PermissionDialogState.ShowPermissionRequiredDialog(
                    requestCode
                )
            )
        } else {
            onPermissionsOk()
        }
    }

    fun hasPermissions(): Boolean = store.hasPermissions(permissions)
}
