package com.galneto.retail.dravavex.displays.discover.selectfiltergroup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.domain.filterbuilder.FilterBuilderModule

/**
 * Module to manage the creation of the select filter group view model.
 */
internal object SelectFilterGroupModule {

    /**
     * Connects the events of the select filter group view model to the contract of the hosting activity.
     *
     * @param fragment the select filter group fragment that shall be connected
     */
    fun connectToContract(fragment: SelectFilterGroupFragment) {
        // The contract is taken from the hosting activity, not the fragment, so navigation is
        // handled at activity level.
        val contract = Preconditions.assertContract(fragment.requireActivity(), SelectFilterGroupFragment.Contract::class.java)

        // Same instance the binding uses, so the activity observes the events that the layout's
        // actions trigger.
        val viewModel = currentViewModel(fragment)
        contract.connectNavigateToSelectFilterOptionEvent(viewModel.navigateToSelectFilterOptionEvent)
        contract.connectNavigateToShowSuggestionsEvent(viewModel.navigateToShowSuggestionsEvent)
    }

    /**
     * Gets an existing or creates a new ViewModel.
     *
     * @param fragment the view model will be bound to this fragment
     * @return the created view model
     */
    fun currentViewModel(fragment: SelectFilterGroupFragment): SelectFilterGroupViewModel =
        ViewModelProvider(fragment, object : ViewModelProvider.Factory {
            // Ignores modelClass and always builds SelectFilterGroupViewModel. The unchecked cast
            // on return holds only because the provider is asked for that class alone.
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // Reads the shared filter builder once, when the provider has no cached view model
                // for the fragment.
                val viewModel: ViewModel = SelectFilterGroupViewModel(FilterBuilderModule.getInstance())
                if (viewModel is StartableViewModel) {
                    viewModel.start()
                }
                return viewModel as T
            }
        })[SelectFilterGroupViewModel::class.java]
}
