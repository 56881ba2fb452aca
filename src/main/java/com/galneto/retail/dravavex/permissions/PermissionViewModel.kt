/*
 * Relays permission work between the screen and a PermissionRepository. The three public calls go
 * straight to the repository. The repository's required-action stream is translated into three
 * one-shot UI events: an Int text for the permission dialog, the resolvable exception for the
 * location dialog, and a payload-free call for additional permissions.
 */
package com.galneto.retail.dravavex.permissions

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.google.android.gms.common.api.ResolvableApiException
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.domain.permissions.model.RequiredAction
import com.galneto.retail.domain.permissions.repository.PermissionRepository

internal class PermissionViewModel(
    private val repository: PermissionRepository
) : ViewModel() {
    val showPermissionDialogEvent: LiveData<Int> =
        SingleLiveEvent<Int>()
    val showLocationRequiredDialogEvent: LiveData<ResolvableApiException> =
        SingleLiveEvent<ResolvableApiException>()
    val showAdditionalPermissionsDialogEvent: LiveData<Any> =
        SingleLiveEvent<Any>()

    init {
        // observeForever needs no lifecycle owner, which a ViewModel lacks, and must run on the
        // main thread, so this ViewModel has to be constructed there.
        repository.requiredActionEvent.observeForever(::handleRequiredAction)
    }

    fun checkPermissions() {
        repository.checkPermissions()
    }

    fun checkAdditionalPermissions() {
        repository.checkAdditionalPermissions()
    }

    fun onRequestPermissionsConfirmed() {
        repository.onRequestPermissionsConfirmed()
    }

    private fun handleRequiredAction(requiredAction: RequiredAction) {
        when (requiredAction) {
            is RequiredAction.ShowPermissionRequiredDialog -> {
                (showPermissionDialogEvent as SingleLiveEvent<Int>).postValue(requiredAction.text)
            }
            is RequiredAction.ShowLocationRequiredDialog -> {
                (showLocationRequiredDialogEvent as SingleLiveEvent<ResolvableApiException>).postValue(requiredAction.exception)
            }
            is RequiredAction.ShowAdditionalPermissionRequiredDialog -> {
                (showAdditionalPermissionsDialogEvent as SingleLiveEvent<Any>).call()
            }
        }
    }
}
