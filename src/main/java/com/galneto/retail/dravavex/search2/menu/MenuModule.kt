/*
 * Wires the menu fragment to its view model and to the hosting activity. currentViewModel returns
 * the MenuViewModel stored for a fragment, creating it on first request with a settings repository
 * built from the application context. connectToContract reuses that instance and passes its five
 * events to the activity's Contract.
 */
package com.galneto.retail.dravavex.search2.menu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.domain.settings.SettingsRepositoryModule

object MenuModule {

    fun connectToContract(fragment: MenuFragment) {
        val contract = Preconditions.assertContract(
            fragment.requireActivity(),
            MenuFragment.Contract::class.java
        )

        val viewModel = currentViewModel(fragment)
        contract.onNavigateBarcodeEvent(viewModel.navigateBarcodeEvent)
        contract.onNavigateListEvent(viewModel.navigateListEvent)
        contract.onNavigateManualEvent(viewModel.navigateManualEvent)
        contract.onNavigateEmptyEvent(viewModel.navigateEmptyEvent)
        contract.onNavigateAllEvent(viewModel.navigateAllEvent)
    }

    fun currentViewModel(fragment: MenuFragment): MenuViewModel {
        // Scoped to the fragment, so the factory runs only when that fragment has no MenuViewModel
        // yet; later calls, such as the one from connectToContract, return the stored instance.
        return ViewModelProvider(
            fragment,
            object : ViewModelProvider.Factory {
                // modelClass is ignored and a MenuViewModel is always built; the unchecked cast
                // holds because get only asks for MenuViewModel.
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    val context = fragment.requireActivity().applicationContext
                    val repository = SettingsRepositoryModule.provideRepository(context)
                    val viewModel = MenuViewModel(repository)
                    if (viewModel is StartableViewModel) {
                        viewModel.start()
                    }
                    return viewModel as T
                }
            }
        ).get(MenuViewModel::class.java)
    }

}
