package com.galneto.retail.domain.counting.differencelist.flows

import com.galneto.retail.domain.counting.differencelist.DifferenceListInfoModel
import com.galneto.retail.domain.counting.differencelist.ExpectedStockType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Gives the emitter that fits the expected stock type: a calculated stock is one list for every
 * location, a realtime stock has a list per location and one (null) for all locations together.
 */
class DifferenceListFlowProvider {

    fun provide(expectedStockType: ExpectedStockType): DifferenceListEmitter =
        when (expectedStockType) {
            ExpectedStockType.CALCULATED -> SingleDifferenceListEmitter()
            ExpectedStockType.REALTIME -> PerLocationDifferenceListEmitter()
        }
}

/**
 * One flow, whatever location is asked for; it replays the latest list to a new collector.
 */
private class SingleDifferenceListEmitter : DifferenceListEmitter {
    private val flow = MutableSharedFlow<DifferenceListInfoModel>(replay = 1)

    override suspend fun emitDifferenceListInfo(differenceListInfoModel: DifferenceListInfoModel) {
        flow.emit(differenceListInfoModel)
    }

    override fun getDifferenceListInfoFlow(locationId: String?): Flow<DifferenceListInfoModel> = flow
}

/**
 * A flow per location id of the emitted lists; whichever of emit or collect comes first creates it.
 */
private class PerLocationDifferenceListEmitter : DifferenceListEmitter {
    private val flows = mutableMapOf<String?, MutableSharedFlow<DifferenceListInfoModel>>()

    private fun flowFor(locationId: String?) = synchronized(flows) {
        flows.getOrPut(locationId) { MutableSharedFlow(replay = 1) }
    }

    override suspend fun emitDifferenceListInfo(differenceListInfoModel: DifferenceListInfoModel) {
        flowFor(differenceListInfoModel.locationId).emit(differenceListInfoModel)
    }

    override fun getDifferenceListInfoFlow(locationId: String?): Flow<DifferenceListInfoModel> =
        flowFor(locationId)
}
