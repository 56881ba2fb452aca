/*
 * Works like the basic gate, but its dialog state is driven by the device location settings check:
 * each settings result builds a fresh LiveData that switchMap exposes, and the grant and deny
 * handlers post into that same switchMap result. Members are open so a subclass can change the
 * request code, permission list or check.
 */
package app.permissions2

import android.Manifest
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.location3.LocationSettingsProvider
import app.location3.LocationSettingsResult
import app.location4.PermissionDialogState
import app.resources4.StyleRes
import com.google.android.gms.common.api.ResolvableApiException

open class LocationPermissionGate(
    locationSettingsManager: LocationSettingsProvider,
    private val store: PermissionsStore,
    private val onPermissionsOk: () -> Unit
) : PermissionsViewModel {
    open val requestCode = StyleRes.REQUEST_CODE
    open val permissions = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.CAMERA,
    )

    private val state: LiveData<PermissionDialogState> =
        locationSettingsManager.checkSettings().switchMap {
            val liveData = MutableLiveData<PermissionDialogState>()

            when (it) {
                LocationSettingsResult.Success.instance -> {
                    if (store.hasPermissions(permissions).not())
                        liveData.postValue(PermissionDialogState.ShowPermissionRequiredDialog(requestCode))
                }

                is LocationSettingsResult.Failed -> liveData.postValue(
                    PermissionDialogState.ShowLocationRequiredDialog(it.exception as? ResolvableApiException)
                )
            }

            liveData
        }

    override fun getStateLiveData(): LiveData<PermissionDialogState> = state

    override fun requestPermissions() {
        store.markRequested(permissions)
    }

    override fun onPermissionsGranted() {
        // The cast below holds because switchMap returns a MediatorLiveData, which is a
        // MutableLiveData. The posted value stays until the inner LiveData emits again.
        if (hasPermissions().not()) {
            (stateLiveData as MutableLiveData<PermissionDialogState>).postValue(
                PermissionDialogState.ShowAdditionalPermissionRequiredDialog.INSTANCE
            )
        } else {
            onPermissionsOk()
        }
    }

    override fun onPermissionsDenied() {
        if (hasPermissions().not()) {
            (stateLiveData as MutableLiveData<PermissionDialogState>).postValue(
                PermissionDialogState.ShowPermissionRequiredDialog(
                    requestCode
                )
            )
        } else {
            onPermissionsOk()
        }
    }

    open fun hasPermissions(): Boolean = store.hasPermissions(permissions)
}
