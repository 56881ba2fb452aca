/*
 * Builds the view model behind the add-display load screen and wires its scan navigation event to
 * the host activity. currentViewModel creates it from the date-time check and dalbeDor loading
 * blocks and the host's location id. It then starts the view model, and ViewModelProvider hands
 * back that same instance on later lookups for this fragment. Both entry points call
 * requireActivity, so they work only while the fragment is attached.
 */
package com.galneto.retail.dravavex.displays.add.load

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.dravavex.widget.loading.LoadingBlocksModule

object LoadModule {

    fun connectToContract(fragment: LoadFragment) {
        requireContract(fragment).connectNavigateToScanEvent(currentViewModel(fragment).onNavigateToScanEvent)
    }

    /**
     * The factory runs only when this fragment has no LoadViewModel yet, so loading starts once
     * per view model.
     */
    fun currentViewModel(fragment: LoadFragment): LoadViewModel {
        return ViewModelProvider(fragment, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // requireActivity throws when the fragment is detached, so the factory cannot
                // build a view model without a host.
                val application = fragment.requireActivity().application
                val locationId = requireContract(fragment).locationId
                val loadingBlocks = LoadingBlocksModule.Builder(application)
                    .dateTimeCheckLoadingBlock()
                    .dalbeDorLoadingBlock()
                    .build()
                return LoadViewModel(loadingBlocks, locationId).apply { start() } as T
            }
        }).get(LoadViewModel::class.java)
    }

    /**
     * The activity must implement LoadFragment.Contract, because both the location id and the
     * navigation wiring come from it.
     */
    private fun requireContract(fragment: LoadFragment): LoadFragment.Contract {
        return Preconditions.assertContract(fragment.requireActivity(), LoadFragment.Contract::class.java)
    }
}
