/*
 * Wires the location bar fragment's view model to the rest of the screen. currentViewModel builds
 * or reuses the fragment-scoped view model. connectToContract hands that view model's input to the
 * parent fragment's contract. connectToStateReceiver instead feeds the input from the selection
 * trigger of a view model obtained from LocationBarViewModels. Both connect functions call
 * currentViewModel, and ViewModelProvider returns the same stored instance for the same fragment.
 */
package com.galneto.retail.dravavex.widget.locationbar

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.architecture.util.textprovider.TextProviderModule
import com.galneto.retail.domain.site.legacy.SiteRepositoryModule
import livedata.observeSourceOnMain
import locationbar.LocationBarViewModels
import locationbar.LocationSelection

object LocationBarWidgetModule {

    fun currentViewModel(fragment: LocationBarWidgetFragment): LocationBarWidgetViewModel {
        return ViewModelProvider(fragment, object : ViewModelProvider.Factory {
            // create runs only when the fragment's store has no instance yet, so start() is called
            // once per stored view model, not on every lookup.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val applicationContext = fragment.requireContext().applicationContext
                val siteRepository = SiteRepositoryModule.getInstance().createSiteRepository()
                val textProvider = TextProviderModule.provideTextProvider(applicationContext)
                val viewModel = LocationBarWidgetViewModel(siteRepository, textProvider)
                if (viewModel is StartableViewModel) {
                    viewModel.start()
                }
                return viewModel as T
            }
        }).get(LocationBarWidgetViewModel::class.java)
    }

    fun connectToContract(fragment: LocationBarWidgetFragment) {
        // requireParentFragment throws IllegalStateException if this fragment is not nested in a
        // parent fragment.
        val contract = Preconditions.assertContract(fragment.requireParentFragment(), LocationBarWidgetFragment.Contract::class.java)
        contract.connectLocationBarInput(currentViewModel(fragment).input)
    }

    /**
     * The parent receives the selection of the fragment's SiteLinkViewModel; each selection it
     * sets is shown as the bar's input.
     */
    fun connectToStateReceiver(fragment: LocationBarWidgetFragment) {
        val input = currentViewModel(fragment).input
        // The lambda converts each selection from the trigger into an input model and writes it to
        // the same input LiveData that was passed as the observer target.
        observeSourceOnMain(input, LocationBarViewModels.instance.fragmentViewModel(fragment).inputTrigger) { selection ->
            input.value = when (selection) {
                is LocationSelection.FromTo -> LocationBarWidgetInputModel.FromTo(selection.fromId, selection.toId)
                else -> LocationBarWidgetInputModel.Single((selection as LocationSelection.Single).locationId)
            }
        }
        LocationBarViewModels.instance.bindFragment(fragment)
    }
}
