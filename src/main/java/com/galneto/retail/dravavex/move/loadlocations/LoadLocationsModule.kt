package com.galneto.retail.dravavex.move.loadlocations

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.domain.site.legacy.SiteRepositoryModule
import com.galneto.retail.dravavex.move.MoveConfig
import com.galneto.retail.dravavex.widget.loading.LoadingWidgetViewState

/**
 * Module to setup and create [LoadLocationsFragment]
 */
internal object LoadLocationsModule {

    /**
     * The activity's contract observes the same ViewModel's loading-done event.
     */
    fun connectToContract(fragment: LoadLocationsFragment) {
        val viewModel = currentViewModel(fragment)
        getContract(fragment.requireActivity()).connectOnLoadingDoneEvent(viewModel.onLoadingDoneEvent)
    }

    fun getLoadingState(fragment: LoadLocationsFragment): LiveData<LoadingWidgetViewState> {
        val viewModel = currentViewModel(fragment)
        return viewModel.viewState
    }

    /**
     * The factory runs only when the fragment's ViewModelStore has no instance yet, so start()
     * runs once per ViewModel and repeated calls share it.
     */
    fun currentViewModel(fragment: LoadLocationsFragment): LoadLocationsViewModel {
        return ViewModelProvider(fragment, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val siteRepository = SiteRepositoryModule.getInstance().createSiteRepository()
                val viewModel = LoadLocationsViewModel(siteRepository, MoveConfig.getSubLocationTypes())
                viewModel.start()
                // The factory ignores modelClass; the cast holds only because callers request
                // LoadLocationsViewModel.
                @Suppress("UNCHECKED_CAST")
                return viewModel as T
            }
        }).get<LoadLocationsViewModel>(LoadLocationsViewModel::class.java)
    }

    private fun getContract(activity: FragmentActivity): LoadLocationsFragment.Contract {
        return Preconditions.assertContract(activity, LoadLocationsFragment.Contract::class.java)
    }
}
