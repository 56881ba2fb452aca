package com.galneto.retail.domain.pickups.load

import androidx.lifecycle.LiveData
import com.galneto.retail.architecture.util.coroutines.CoroutineScopedStoppable
import com.galneto.retail.domain.counting.differencelist.DifferenceListStockType
import com.galneto.retail.domain.filters.Filter
import com.galneto.retail.domain.move.load.LoadingStatus
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.launch
import com.galneto.retail.domain.move.load.LoadingCoordinator as FilterLoadingCoordinator

/**
 * Loads the pickups session: asks the difference list for the stock of [locationId] and waits for
 * [filter] to load, as the move flow does; the statuses are the move flow's.
 */
class LoadingCoordinator(
    private val locationId: String,
    private val expectedStockChannel: SendChannel<DifferenceListStockType>,
    filter: Filter,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : CoroutineScopedStoppable(defaultDispatcher) {

    private val filterLoading = FilterLoadingCoordinator(filter)

    val loadingStatus: LiveData<LoadingStatus> = filterLoading.loadingStatus

    fun startLoading() {
        launch { expectedStockChannel.send(DifferenceListStockType.AnyStock(locationId)) }
        filterLoading.startLoading()
    }

    override fun stop() {
        filterLoading.stop()
        super.stop()
    }
}
