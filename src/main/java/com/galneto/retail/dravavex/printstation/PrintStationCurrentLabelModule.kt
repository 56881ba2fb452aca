/*
 * Supplies the current-label screen's view model, scoped to its fragment. The factory builds a
 * barcode scanner session from the app-wide legacy device manager's scanners and RFID readers and
 * hands it to the view model.
 */
package com.galneto.retail.dravavex.printstation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.dravavex.hal.legacy.LegacyDeviceManagerModule
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.dravavex.scan.barcode.scanner.BarcodeScannerSession

object PrintStationCurrentLabelModule {

    @JvmStatic
    fun currentViewModel(
        fragment: PrintStationCurrentLabelFragment
    ): PrintStationCurrentLabelViewModel {
        val factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The application context is used, so the device manager is not tied to this
                // fragment's lifetime.
                val context = fragment.requireContext().applicationContext
                val deviceManager = LegacyDeviceManagerModule.instance(context).deviceManager
                val barcodeScannerSession = BarcodeScannerSession(
                    deviceManager.barcodeScanners,
                    deviceManager.rfidReaders
                )
                val viewModel = PrintStationCurrentLabelViewModel(
                    barcodeScannerSession
                )

                if (viewModel is StartableViewModel) {
                    viewModel.start()
                }

                return viewModel as T
            }
        }
        // The provider reuses an existing instance for this fragment, so the factory runs only on
        // the first request and later calls return the same view model and session.
        val viewModel = ViewModelProvider(fragment, factory).get(PrintStationCurrentLabelViewModel::class.java)

        return viewModel
    }

}
