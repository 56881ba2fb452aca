/*
 * Wires the menu screen's view model to the hosting activity and builds that view model.
 * connectToContract gets the activity as MenuFragment.Contract and fetches the fragment-scoped
 * MenuViewModel through currentViewModel. It then hands each navigation and close event stream to
 * the matching contract method, so the activity reacts to what the fragment posts.
 * currentViewModel uses a factory that feeds in team info from TeamCountModule and starts the
 * model when it is a StartableViewModel.
 */
package com.galneto.retail.dravavex.solvotra2.menu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.domain.count.teamcount.TeamCountModule

object MenuModule {

    fun connectToContract(fragment: MenuFragment) {
        val contract = Preconditions.assertContract(fragment.requireActivity(), MenuFragment.Contract::class.java)
        // ViewModelProvider is keyed on the fragment, so this is the same instance the fragment
        // gets, and events it posts reach the activity.
        val viewModel = currentViewModel(fragment)
        contract.connectNavigateToCountEvent(viewModel.navigateToNewCountEvent)
        contract.connectNavigateToExistingCountEvent(viewModel.navigateToExistingCountEvent)
        contract.connectNavigateToNewPartialCountEvent(viewModel.navigateToNewPartialCountEvent)
        contract.connectNavigateToExistingPartialCountEvent(viewModel.navigateToExistingPartialCountEvent)
        contract.connectCloseFeatureEvent(viewModel.closeFeatureEvent)
    }

    fun currentViewModel(fragment: MenuFragment): MenuViewModel {
        return ViewModelProvider(fragment, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The factory ignores modelClass and always builds a MenuViewModel; the unchecked
                // cast below holds only because get asks for MenuViewModel.
                val viewModel: ViewModel = MenuViewModel(TeamCountModule.getInstance().teamInfo)
                // The provider calls create only when no model is stored for the fragment yet, so
                // start runs once per created instance.
                if (viewModel is StartableViewModel) {
                    viewModel.start()
                }
                return viewModel as T
            }
        }).get(MenuViewModel::class.java)
    }
}
