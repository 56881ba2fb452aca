package com.galneto.retail.domain.pickups.session

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.galneto.retail.architecture.util.coroutines.CoroutineScopedStoppable
import com.galneto.retail.domain.counting.countedstock.CountInfoModel
import com.galneto.retail.domain.counting.countedstock.CountedStock
import com.galneto.retail.domain.counting.countedstock.clearable.LocalStockClearer
import com.galneto.retail.domain.counting.differencelist.DifferenceList
import com.galneto.retail.domain.counting.differencelist.DifferenceListInfoModel
import com.galneto.retail.domain.counting.persistence.InMemoryObservationStore
import com.galneto.retail.domain.counting.reader.ReaderOperator
import com.galneto.retail.domain.filters.Filter
import com.galneto.retail.domain.pickups.load.LoadingCoordinator
import com.galneto.retail.domain.move.load.LoadingStatus
import com.galneto.retail.dravavex.devices.domain.model.RfidInventoryType
import com.galneto.retail.dravavex.domain.epc.TDT
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow

/**
 * One stock room's pickups session: stock loading, live counts, the observations of this session
 * and the reader. High power reads with [highPowerFilter], low power with [lowPowerFilter].
 */
class PickupsSession(
    val locationId: String,
    private val loadingCoordinator: LoadingCoordinator,
    private val countedStock: CountedStock,
    private val stockClearer: LocalStockClearer,
    private val readerOperator: ReaderOperator,
    private val differenceList: DifferenceList,
    private val observationStore: InMemoryObservationStore,
    private val tdt: TDT,
    private val highPowerFilter: Filter,
    private val lowPowerFilter: Filter,
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : CoroutineScopedStoppable(dispatcher) {

    val currentLoadingStatus: LiveData<LoadingStatus> = loadingCoordinator.loadingStatus

    val countedStockState: LiveData<CountInfoModel> = countedStock.countInfo

    /** Emits true when a read cycle starts and false when it ends. */
    val readerFlow: Flow<Boolean> get() = readerOperator.isObserving

    /** The EPC URIs of this session's observations; one entry per EPC. */
    val mappedObservations: Set<String>
        get() = synchronized(observationStore.observations) {
            observationStore.observations.map { tdt.pureEpcUriFromHex(it.epcHex) }.toSet()
        }

    /** True once the low-power switch has taken effect (after the reader stopped). */
    val isLowPowerPickups: Boolean
        get() = readerOperator.inventoryType == RfidInventoryType.PICKUPS_MIN

    fun startLoading() = loadingCoordinator.startLoading()

    fun pickupListFlow(locationId: String): Flow<DifferenceListInfoModel> =
        differenceList.getDifferenceListInfoFlow(locationId)

    fun startPolling() = readerOperator.allowReaderInteraction()

    fun stopPolling() = readerOperator.disallowReaderInteraction()

    /** Ends the running read cycle; inventory type and filter stay. */
    fun stopPickups() = readerOperator.stopReading()

    /** True while this session holds no observation. */
    fun hasObservations(): Boolean = observationStore.isEmpty

    /**
     * Type and filter change together, once the reader reports it is no longer active; the
     * observer is added before the cycle is stopped so that change is seen.
     */
    fun enableHighPowerPickups() = switchPower(RfidInventoryType.PICKUPS_MAX, highPowerFilter)

    fun enableLowPowerPickups() = switchPower(RfidInventoryType.PICKUPS_MIN, lowPowerFilter)

    private fun switchPower(type: RfidInventoryType, filter: Filter) {
        readerOperator.readerActiveStatus?.let { status ->
            status.observeForever(object : Observer<Boolean> {
                override fun onChanged(value: Boolean) {
                    if (!value) {
                        readerOperator.inventoryType = type
                        readerOperator.swapFilter(filter)
                        status.removeObserver(this)
                    }
                }
            })
        }
        readerOperator.stopReading()
    }

    /** Drops the counted stock and observations; nothing is stopped, the session stays usable. */
    fun clear() {
        stockClearer.clear()
        observationStore.clear()
    }

    override fun stop() {
        readerOperator.stop()
        countedStock.stop()
        loadingCoordinator.stop()
        stockClearer.stop()
        observationStore.stop()
        super.stop()
    }
}
