/*
 * Tracks how many expected untagged items are still uncounted and exposes that number as LiveData.
 * start() posts 0 and then, in a coroutine, fetches the expected GTIN quantities once from the
 * repository. It recomputes the number on every difference-list emission. The result is the
 * expected total minus the counted items whose GTIN is expected, floored at zero.
 */
package com.galneto.retail.domain.shipments.incoming.count

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.galneto.retail.architecture.util.coroutines.CoroutineScopedStoppable
import com.galneto.retail.domain.counting.differencelist.DifferenceListInfoModel
import com.galneto.retail.domain.shipments.incoming.repository.ShipmentRepository
import com.galneto.retail.domain.shipments.incoming.repository.model.GtinQuantityModel
import com.galneto.retail.dravavex.log.ReportingLogger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlin.math.max

class ExpectedUntaggedItemTracker(
    private val shipmentRepository: ShipmentRepository,
    private val differenceListInfoFlow: Flow<DifferenceListInfoModel>,
    dispatcher: CoroutineDispatcher = Dispatchers.Default
) : CoroutineScopedStoppable(dispatcher) {

    /**
     * Written only through postValue from background coroutines and read through
     * getAdditionalExpectedUntaggedItems.
     */
    private val additionalExpectedUntaggedItems = MediatorLiveData<Int>()

    internal fun updateAdditionalExpectedUntaggedItems(
        differenceListInfoModel: DifferenceListInfoModel,
        expectedNonTagged: List<GtinQuantityModel>
    ) {
        val gtins = expectedNonTagged.map { it.gtin }
        // Sums counts of article nodes from all groups whose GTIN appears in the expected list; a
        // GTIN listed twice in expectedNonTagged still has its nodes counted once, since filter
        // only tests membership.
        val countedUntaggedItems =
            differenceListInfoModel.groupNodesPerGroupName.values
                .flatMap {
                    it.articleNodes
                }
                .filter {
                    gtins.contains(it.gtin)
                }
                .sumBy {
                    it.countInclOvers
                }

        // Example: expected quantities 5 and 3 give 8; counting 6 posts 2, counting 10 posts
        // max(-2, 0) = 0.
        additionalExpectedUntaggedItems.postValue(
            max(
                expectedNonTagged.sumBy { gtinQuantityModel -> gtinQuantityModel.quantity } -
                        countedUntaggedItems, 0
            )
        )
    }

    private fun loadExpectedUntaggedItems() {
        // Reset so observers see zero until the first emission arrives.
        additionalExpectedUntaggedItems.postValue(0)
        launch {
            try {
                // Fetched once per start, so later repository changes are not picked up until
                // start runs again.
                val expectedNonTagged = shipmentRepository.getGtinQuantitiesForNonTaggedItemsInSelectedShipments()
                differenceListInfoFlow
                    .collect {
                        updateAdditionalExpectedUntaggedItems(it, expectedNonTagged)
                    }
            } catch (exception: Exception) {
                // Any failure in the fetch or during collection ends updates, leaving the last
                // posted value.
                ReportingLogger.get().e("Unexpected exception in AdditionalItemsCounterViewModel", exception)
            }
        }
    }

    fun getAdditionalExpectedUntaggedItems(): LiveData<Int> {
        return additionalExpectedUntaggedItems
    }

    /**
     * Each call resets to 0 and launches another collecting coroutine in this scope.
     */
    fun start() {
        loadExpectedUntaggedItems()
    }
}
