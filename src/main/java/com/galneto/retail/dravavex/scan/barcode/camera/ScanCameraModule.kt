/*
 * Connects a ScanCameraFragment to the Contract that its parent fragment provides, and supplies
 * the fragment's view model. connectToContract looks up the contract, then passes it the view
 * model's three event sources, so the fragment must be attached to a parent fragment and have a
 * context.
 */
package com.galneto.retail.dravavex.scan.barcode.camera

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.dravavex.hal.legacy.LegacyDeviceManagerModule

internal object ScanCameraModule {

    fun getContract(fragment: ScanCameraFragment): ScanCameraFragment.Contract {
        return Preconditions.assertContract(fragment.requireParentFragment(), ScanCameraFragment.Contract::class.java)
    }

    fun currentViewModel(fragment: ScanCameraFragment): ScanCameraViewModel {
        // The provider is scoped to the fragment, so this factory runs only on the first request,
        // and later calls return the same stored instance.
        return ViewModelProvider(fragment, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return ScanCameraViewModel(
                    LegacyDeviceManagerModule
                        .instance(fragment.requireContext().applicationContext)
                        .deviceManager.cameras
                ).apply {
                    // start is called once, when the instance is created, and not on each lookup.
                    if (this is StartableViewModel) start()
                } as T
            }
        }).get(ScanCameraViewModel::class.java)
    }

    fun connectToContract(fragment: ScanCameraFragment) {
        getContract(fragment).apply {
            connectCameraResultEvent(currentViewModel(fragment).cameraResultEvent)
            connectRestartScanning(currentViewModel(fragment).restartScanningEvent)
            connectPreferredBarcodeTypesCameraEvents(currentViewModel(fragment).preferredBarcodeTypesEvent)
        }
    }
}
