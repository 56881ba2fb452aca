/*
 * Connects a LoadLocationsFragment to its view model and to the hosting activity. currentViewModel
 * gets the fragment-scoped LoadLocationsViewModel and creates and starts it only when none is
 * cached. connectToContract passes its one-off loading-done event to the activity's
 * LoadLocationsCallback. getLoadingState exposes its view state. Because the provider caches per
 * fragment, repeated calls share one view model.
 */
package com.galneto.retail.dravavex.move.loadlocations

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.domain.site.legacy.SiteRepositoryModule
import app.access.AccessRules
import com.galneto.retail.dravavex.domain.model.Site
import com.galneto.retail.dravavex.widget.loading.LoadingWidgetViewState

/**
 * Module to setup and create [LoadLocationsFragment]
 */
internal object LoadLocationsModule {

    /**
     * The fragment must be attached, because requireActivity throws otherwise.
     */
    fun connectToContract(fragment: LoadLocationsFragment) {
        val viewModel = currentViewModel(fragment)
        getContract(fragment.requireActivity()).onLoaded(viewModel.onLoadingDoneEvent)
    }

    fun getLoadingState(fragment: LoadLocationsFragment): LiveData<LoadingWidgetViewState> {
        val viewModel = currentViewModel(fragment)
        return viewModel.viewState
    }

    fun currentViewModel(fragment: LoadLocationsFragment): LoadLocationsViewModel {
        return ViewModelProvider(fragment, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val siteRepository = SiteRepositoryModule.getInstance().createSiteRepository()
                // The sales-floor subtypes decide which child sites count toward the required
                // number of sub-locations.
                val viewModel = LoadLocationsViewModel(siteRepository, AccessRules.INSTANCE.salesFloorSubTypes as List<Site.SubType>)
                // Starting inside the factory means loading begins once per view model, not on
                // every currentViewModel call.
                viewModel.start()
                @Suppress("UNCHECKED_CAST")
                return viewModel as T
            }
        }).get<LoadLocationsViewModel>(LoadLocationsViewModel::class.java)
    }

    private fun getContract(activity: FragmentActivity): LoadLocationsFragment.LoadLocationsCallback {
        return Preconditions.assertContract(activity, LoadLocationsFragment.LoadLocationsCallback::class.java)
    }
}
