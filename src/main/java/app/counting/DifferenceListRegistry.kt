/*
 * Keeps one shared flow per location id (null is a valid key), created on first use by either emit
 * or infoFor, so writers and readers share a flow whatever order they arrive in; replay = 1 gives
 * late collectors the latest list.
 */
package app.counting

import app.stockcount.DifferenceListInfoModel
import kotlinx.coroutines.flow.MutableSharedFlow

class DifferenceListRegistry : CountScope, StockSource {
    private val flows = mutableMapOf<String?, MutableSharedFlow<DifferenceListInfoModel>>()

    override suspend fun emit(list: DifferenceListInfoModel) {
        val flow = flows.getOrPut(list.locationId) {
            MutableSharedFlow(replay = 1)
        }

        flow.emit(list)
    }

    override fun infoFor(locationId: String?): MutableSharedFlow<DifferenceListInfoModel> {
        return flows.getOrPut(locationId) {
            MutableSharedFlow(replay = 1)
        }
    }
}
