/*
 * Computes how many expected items are still missing from a shipment and publishes that number as
 * LiveData. start launches one coroutine that loads the expected GTIN quantities once, then
 * recounts on every emission of the difference-list flow. The count is reset to 0 before loading,
 * so observers see 0 until the first result is posted.
 */
package app.shipment2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.crash.CrashLogger
import app.flow3.ScopedWorker
import app.shipment.incoming.ShipmentRepository
import app.shipment.model.GtinQuantityModel
import app.stockcount.DifferenceListInfoModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class AdditionalItemsViewModel(private val shipmentRepository: ShipmentRepository,
                               private val differenceListInfoFlow: Flow<DifferenceListInfoModel>,
                               dispatcher: CoroutineDispatcher = Dispatchers.Default
) : ScopedWorker(dispatcher) {

    val additionalItemsCount: LiveData<Int> = MediatorLiveData<Int>()

    fun start() {
        loadAdditionalItemsCount()
    }

    private fun loadAdditionalItemsCount() {
        (additionalItemsCount as MediatorLiveData<Int>).value = 0

        launch {
            try {
                val gtinQuantities = shipmentRepository.getExpectedGtinQuantities()

                differenceListInfoFlow.collect { differenceListInfo ->
                    countAdditionalItems(differenceListInfo, gtinQuantities)
                }
            } catch (e: Exception) {
                // Failures from loading or collecting are logged and not rethrown, so the count
                // then stays at its last posted value.
                CrashLogger.getLogger().error("Unexpected exception in AdditionalItemsCounterViewModel", e)
            }
        }
    }

    private fun countAdditionalItems(
            differenceListInfo: DifferenceListInfoModel,
            gtinQuantities: List<GtinQuantityModel>
    ) {
        val exceptedGtins = gtinQuantities.map { it.gtin }
        // Only article nodes whose GTIN appears among the expected ones are summed, across every
        // group.
        val currentCount = differenceListInfo.groupNodesPerGroupName.values
                .flatMap { it.articleNodes }
                .filter { exceptedGtins.contains(it.gtin) }
                .sumOf { it.countInclOvers }
        val expectedCount = gtinQuantities.sumOf { it.quantity }
        // Clamped at zero, so 10 expected with 12 counted gives 0, not -2.
        val count = maxOf(expectedCount - currentCount, 0)

        (additionalItemsCount as MediatorLiveData<Int>).postValue(count)
    }
}
