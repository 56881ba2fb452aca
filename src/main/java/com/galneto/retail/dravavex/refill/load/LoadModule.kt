/*
 * Builds the fragment's LoadViewModel through a ViewModelProvider factory, wiring in loading
 * blocks, a LoadingCoordinator backed by the refill repository and memory store, and location ids
 * read from the host activity. The activity must implement LoadFragment.Contract, since both the
 * ids and the done-event hookup go through it.
 */
package com.galneto.retail.dravavex.refill.load

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.domain.refill.RefillRepositoryModule
import com.galneto.retail.domain.refill.RefillSuggestionMemoryStoreModule
import com.galneto.retail.dravavex.refill.model.LocationIdModel
import com.galneto.retail.dravavex.widget.loading.LoadingBlocksModule

/**
 * Provides a [LoadViewModel] for [LoadFragment].
 */
internal object LoadModule {

    /**
     * Returns the [LoadViewModel] coupled with current [fragment] lifecycle.
     */
    fun currentViewModel(fragment: LoadFragment): LoadViewModel {
        // The factory runs only when the fragment's store has no LoadViewModel yet, so later
        // calls, such as the one in connectToContract, get the same instance back.
        return ViewModelProvider(fragment, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // start() is called right after construction, so loading begins once per ViewModel
                // rather than on each call here.
                return LoadViewModel(
                    loadingBlocks = LoadingBlocksModule.Builder(fragment.requireActivity().application)
                        .dateTimeCheckLoadingBlock()
                        .dalbeDorLoadingBlock()
                        .build(),
                    loadingCoordinator = createLoadingCoordinator(),
                    locationId = createLocationIdModel(fragment)
                ).apply { start() }
                        as T
            }

        }).get(LoadViewModel::class.java)
    }

    fun connectToContract(fragment: LoadFragment) {
        getContract(fragment).connectOnLoadingDoneEvent(currentViewModel(fragment).onLoadingDoneEvent)
    }

    private fun getContract(fragment: LoadFragment): LoadFragment.Contract =
        Preconditions.assertContract(fragment.requireActivity(), LoadFragment.Contract::class.java)

    private fun createLoadingCoordinator() = LoadingCoordinator(
        refillRepository = RefillRepositoryModule.provideRefillRepository(),
        refillSuggestionMemoryStore = RefillSuggestionMemoryStoreModule.getRefillSuggestionMemoryStore()
    )

    /**
     * The ids are copied as given, nulls included; LoadingCoordinator reports RoomsNotDefined when
     * either id it receives is null.
     */
    private fun createLocationIdModel(fragment: LoadFragment): LocationIdModel = getContract(fragment).let {
        LocationIdModel(
            salesFloorLocationID = it.salesFloorLocationID,
            stockroomLocationID = it.stockRoomLocationID,
        )
    }

}
