/*
 * Connects CollectCameraFragment to its collaborators. It builds the view model from the
 * TransferLauncher presenter through a factory and reads the config from the host activity. It
 * also hands the view model's close and finish events to the Callbacks implementation found
 * through ViewModelLookup. getConfig and findCallbacks use hard casts, so they throw when the
 * fragment has another host.
 */
package com.galneto.retail.dravavex.collect.camera

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.collect.camera.CollectCameraConfig
import app.collect.camera.CollectCameraViewModel
import com.galneto.retail.domain.collect.CollectPresenter
import lookup.ViewModelLookup
import app.move2.TransferLauncher

internal object CollectCameraHelper {

    private fun findCallbacks(fragment: CollectCameraFragment): CollectCameraFragment.Callbacks {
        // The hard cast throws if the lookup yields null or an object of another type.
        return ViewModelLookup.find(
            fragment.requireActivity(),
            CollectCameraFragment.Callbacks::class.java
        ) as CollectCameraFragment.Callbacks
    }

    fun dispatchEvents(fragment: CollectCameraFragment) {
        with(obtainViewModel(fragment)) {
            findCallbacks(fragment).apply {
                onCloseRequested(closeEvent)
                onFinishAffinityRequested(finishEvent)
            }
        }
    }

    fun obtainViewModel(fragment: CollectCameraFragment): CollectCameraViewModel {
        // CollectCameraActivity checks hasInstance before this can run.
        val presenter: CollectPresenter = TransferLauncher.getInstance()
        // Scoped to the fragment, so repeated calls return the cached instance and the factory
        // runs only when no instance exists yet.
        return ViewModelProvider(fragment, CollectCameraViewModelFactory(presenter)).get(CollectCameraViewModel::class.java)
    }

    fun getConfig(fragment: CollectCameraFragment): CollectCameraConfig {
        return (fragment.requireActivity() as CollectCameraActivity).config
    }

    class CollectCameraViewModelFactory(
        private val presenter: CollectPresenter,
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // create runs once per owner, because the provider caches the result, so release is
            // not repeated on configuration changes.
            return CollectCameraViewModel(presenter).apply { release() } as T
        }
    }
}
