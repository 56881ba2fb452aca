/*
 * Shows one expected shipment line as a title and a live item count. Each difference emission from
 * the session is searched for the line's gtin, and the result is passed on as an ItemCountModel.
 */
package app.garderen

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.itemcount.ItemCountModel
import app.shipment2.IncomingShipmentViewModel
import app.stock2.ArticleNode
import app.stockcount.DifferenceListInfoModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PriraLorViewModel(
        priraLorSession: IncomingShipmentViewModel,
        val model: ExpectedInShipmentModel) : ViewModel() {

    val modelKey: String = model.gtin
    val title: LiveData<String> = MutableLiveData()
    val selectedLine : LiveData<ItemCountModel> = ModelFlow(priraLorSession.findDifference(priraLorSession.locationId)).asLiveData()

    init {
        (title as MutableLiveData<String>).value = model.toTitle()
    }
    inner class ModelFlow(private val upstream : Flow<DifferenceListInfoModel>): Flow<ItemCountModel> {
        override suspend fun collect(collector: FlowCollector<ItemCountModel>) {
            upstream.collect(ModelFlowCollector(collector))
        }

        private inner class ModelFlowCollector(private val downstream : FlowCollector<ItemCountModel>) : FlowCollector<DifferenceListInfoModel> {
            override suspend fun emit(value: DifferenceListInfoModel) {
                val inpassenModel = value.findLine()
                // A non-positive expected amount is sent as null, so expected 0 becomes null while
                // 3 stays 3.
                downstream.emit(ItemCountModel(inpassenModel.getQuantityOrZero(), if (model.expected > 0) model.expected else null))
            }
        }
    }
    private fun ExpectedInShipmentModel.toTitle(): String {
        val text = "$option $size"
        // Option Red, size M and code X1 give Red M (X1), and an empty code drops the brackets.
        return if (code.isNotEmpty()) "$text ($code)" else text
    }
    // Falls back to countInclOvers when count is zero
    private fun ArticleNode?.getQuantityOrZero(): Int {
        // A missing node counts as 0. Count 0 with countInclOvers 2 gives 2, while count 5 gives
        // 5.
        return if (this != null && this.count == 0) this.countInclOvers else this?.count ?: 0
    }
    private fun DifferenceListInfoModel.findLine(): ArticleNode? {
        // Scans the article nodes of all groups and takes the first one with the line's gtin, or
        // null if none match.
        return groupNodesPerGroupName.values.map { x-> x.articleNodes }.flatten().find { it.gtin == model.gtin }
    }
}
