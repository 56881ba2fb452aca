/*
 * Shows live counted-versus-expected figures for one fixed article during a shipment count.
 * itemCount follows the session's difference list for its location, picks the node with the
 * article's GTIN and turns it into an ItemCountModel.
 */
package com.galneto.retail.dravavex.shipments.incoming.expectedinshipments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.galneto.retail.domain.counting.differencelist.DifferenceListInfoModel
import com.galneto.retail.domain.counting.differencelist.storage.ArticleNode
import com.galneto.retail.domain.shipments.incoming.count.PriraLorSession
import com.galneto.retail.dravavex.widget.itemcount.model.ItemCountModel
import kotlinx.coroutines.flow.map

class ExpectedInShipmentsViewModel(
    priraLorSession: PriraLorSession,
    val model: ExpectedInShipmentsModel,
) : ViewModel() {
    val articleGtin = model.gtin

    val articleInformation: LiveData<String> = MutableLiveData<String>().apply {
        // postValue delivers on the main thread later, so the label is not readable right after
        // construction.
        postValue(formatArticleInformation(model))
    }

    /**
     * asLiveData collects the flow only while the LiveData has active observers.
     */
    val itemCount: LiveData<ItemCountModel> = priraLorSession
        .getDifferenceListInfoFlow(priraLorSession.locationId)
        .map {
            val articleItem = findArticleNode(it)
            val count = countOf(articleItem)

            ItemCountModel(count = count, expected = model.expected)
        }.asLiveData()

    /**
     * Returns the first node across all groups with the model's GTIN, or null; map iteration order
     * decides between duplicates.
     */
    internal fun findArticleNode(differenceListInfoModel: DifferenceListInfoModel): ArticleNode? {
        return differenceListInfoModel.groupNodesPerGroupName.values.flatMap { groupNode ->
            groupNode.articleNodes
        }.firstOrNull {
            it.gtin == model.gtin
        }
    }

    private fun formatArticleInformation(model: ExpectedInShipmentsModel): String {
        // For option Red, size M and code 123 this gives "Red M (123)".
        var articleInformation = "${model.option} ${model.size}"
        if (model.code.isNotEmpty()) {
            articleInformation += " (${model.code})"
        }
        return articleInformation
    }

    // A zero count falls back to the count including overs
    internal fun countOf(articleNode: ArticleNode?): Int {
        // For example, count 0 with countInclOvers 3 gives 3, and a missing node gives 0.
        return when {
            articleNode != null && articleNode.count == 0 -> articleNode.countInclOvers
            articleNode != null -> articleNode.count
            else -> 0
        }
    }
}
