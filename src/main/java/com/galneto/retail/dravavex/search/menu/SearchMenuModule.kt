/*
 * Builds and scopes the search menu view model to its fragment, and wires that view model's five
 * navigation events to the host activity's Contract. Both the fragment's binding and the contract
 * wiring call currentViewModel, and they get one shared instance.
 */
package com.galneto.retail.dravavex.search.menu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.domain.settings.SettingsRepositoryModule

object SearchMenuModule {

    fun connectToContract(fragment: SearchMenuFragment) {
        // assertContract returns the host activity typed as SearchMenuFragment.Contract, which the
        // five calls below rely on.
        val contract = Preconditions.assertContract(
            fragment.requireActivity(),
            SearchMenuFragment.Contract::class.java
        )

        val viewModel = currentViewModel(fragment)

        contract.onNavigateBarcodeEvent(viewModel.navigateBarcodeEvent)
        contract.onNavigateListEvent(viewModel.navigateListEvent)
        contract.onNavigateManualEvent(viewModel.navigateManualEvent)
        contract.onNavigateEmptyEvent(viewModel.navigateEmptyEvent)
        contract.onNavigateAllEvent(viewModel.navigateAllEvent)
    }

    fun currentViewModel(fragment: SearchMenuFragment): SearchMenuViewModel {
        // The provider stores view models in the fragment's store, so the factory runs only when
        // no SearchMenuViewModel exists there yet. Later calls, including the one from
        // connectToContract, return the stored instance.
        return ViewModelProvider(fragment, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The application context is used so the settings repository does not hold on to
                // the activity.
                val context = fragment.requireActivity().applicationContext
                val settingsRepository = SettingsRepositoryModule.provideRepository(context)

                val viewModel: ViewModel = SearchMenuViewModel(settingsRepository)

                if (viewModel is StartableViewModel) {
                    (viewModel as StartableViewModel).start()
                }

                // This unchecked cast holds because the provider only ever asks this factory for
                // SearchMenuViewModel.
                return viewModel as T
            }
        })[SearchMenuViewModel::class.java]
    }
}
