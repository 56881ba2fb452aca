/*
 * Builds the list widget's view model from values supplied by the parent fragment's contract and
 * the TDT instance from TDTModule; ViewModelProvider calls it only when the fragment has no cached
 * instance yet.
 */
package com.galneto.retail.dravavex.widget.justcountedlist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.dravavex.domain.epc.TDTModule

class CurrentViewModelFactory(
    private val fragment: JustCountedListWidgetFragment
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val contract = JustCountedListWidgetModule.requireContract(fragment)
        val viewModel = JustCountedListWidgetViewModel(
            locationId = contract.locationId,
            tdt = TDTModule.getInstance().provideTDT(),
            resourceConfig = contract.justCountedListResourceConfig
        )
        (viewModel as? StartableViewModel)?.start()
        // Whatever modelClass is asked for, the result is a JustCountedListWidgetViewModel.
        @Suppress("UNCHECKED_CAST")
        return viewModel as T
    }
}
