/*
 * Wires the offsite menu screen to its host activity: the activity must implement the fragment's
 * contract and is handed the ViewModel's navigation event. The ViewModel comes from a
 * fragment-scoped provider whose factory builds it and starts it if it is startable.
 * connectToContract goes through currentViewModel, so both resolve to the same fragment-scoped
 * instance.
 */
package com.galneto.retail.dravavex.offsite.menu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel

object OffsiteMenuModule {
    fun connectToContract(fragment: OffsiteMenuFragment) {
        Preconditions.assertContract(fragment.requireActivity(), OffsiteMenuFragment.Contract::class.java)
            .connectNavigateToSelectLocationEvent(
            currentViewModel(fragment).navigateToSelectLocationEvent
        )
    }

    fun currentViewModel(fragment: OffsiteMenuFragment): OffsiteMenuViewModel {
        return ViewModelProvider(fragment, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The factory runs only when the fragment's ViewModel store has no instance yet,
                // so start happens once per retained ViewModel.
                val viewModel: ViewModel = OffsiteMenuViewModel()
                if (viewModel is StartableViewModel) {
                    viewModel.start()
                }
                return viewModel as T
            }
        }).get(OffsiteMenuViewModel::class.java)
    }
}
