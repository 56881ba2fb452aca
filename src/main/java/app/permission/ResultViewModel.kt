/*
 * Turns dialog states from a PermissionsViewModel into one-shot UI events, and forwards grant,
 * deny and request actions back to it. Each release() call registers one more observeForever
 * observer on the repository's state.
 */
package app.permission

import androidx.lifecycle.LiveData
import app.lifecycle.BaseViewModel
import app.lifecycle.SingleLiveEvent
import app.location4.PermissionDialogState
import app.permissions2.PermissionsViewModel
import com.google.android.gms.common.api.ResolvableApiException

class ResultViewModel(private val repository: PermissionsViewModel) :
    BaseViewModel() {
    val codeEvent: LiveData<Int> = SingleLiveEvent<Int>()
    val resolutionEvent: LiveData<ResolvableApiException> = SingleLiveEvent<ResolvableApiException>()
    val errorEvent: LiveData<Any> = SingleLiveEvent<Any>()

    override fun release() {
        // A permission-required state emits its text on codeEvent. A location-required state emits
        // its resolvable exception on resolutionEvent. An additional-permission state fires
        // errorEvent with no value.
        repository.stateLiveData.observeForever { state ->
            when (state) {
                is PermissionDialogState.ShowPermissionRequiredDialog ->
                    (codeEvent as SingleLiveEvent<Int>).setValue(state.text)

                is PermissionDialogState.ShowLocationRequiredDialog ->
                    (resolutionEvent as SingleLiveEvent<ResolvableApiException>).setValue(state.exception)

                is PermissionDialogState.ShowAdditionalPermissionRequiredDialog -> {
                    (errorEvent as SingleLiveEvent<Any>).setNullValue()
                }
            }
        }
    }

    /**
     * startUpdates and stopUpdates report the user's grant or denial to the repository.
     */
    fun startUpdates() {
        repository.onPermissionsGranted()
    }

    fun stopUpdates() {
        repository.onPermissionsDenied()
    }

    fun requestPermissions() {
        repository.requestPermissions()
    }
}
