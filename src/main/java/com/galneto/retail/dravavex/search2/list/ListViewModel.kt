/*
 * Turns each search result emitted by the base class into display rows for a tag list, giving
 * every observed EPC a label through GTIN decoding and an article lookup. start() subscribes to
 * searchResult in viewModelScope. Each emission is mapped item by item through resolveListItem,
 * which may go on to handleAllType, findArticleItem and buildArticleLabel, and the finished list
 * is posted to resultList. resultList receives values only after start() has been called.
 */
package com.galneto.retail.dravavex.search2.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galneto.retail.architecture.util.textprovider.TextProvider
import com.galneto.retail.domain.article.ArticleQuery
import com.galneto.retail.domain.article.ArticleRepository
import com.galneto.retail.domain.article.model.Article
import com.galneto.retail.domain.search.ListType
import com.galneto.retail.domain.search.observation.ObservationMapper
import com.galneto.retail.domain.search.observation.ObservationModel
import com.galneto.retail.domain.search.observation.SearchUsageState
import com.galneto.retail.domain.search.session.SearchSession
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.domain.epc.TDT
import com.galneto.retail.dravavex.search2.AbstractSearchResultViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.util.concurrent.Executors

/**
 * By default each instance creates its own single-thread executor dispatcher and hands it to the
 * base class.
 */
class ListViewModel(
        val listType: ListType,
        session: SearchSession,
        observationMapper: ObservationMapper,
        private val articleRepository: ArticleRepository,
        private val textProvider: TextProvider,
        private val tdt: TDT,
        private val encodingGtins: List<String>,
        singleThreadDispatcher: CoroutineDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
) : AbstractSearchResultViewModel(session, observationMapper, singleThreadDispatcher) {

    companion object

    /**
     * Exposed as read-only LiveData but backed by MutableLiveData. start() casts it back to post
     * values, and postValue lets the collector post off the main thread.
     */
    val resultList: LiveData<List<ListItemModel>> = MutableLiveData()

    override fun start() {
        super.start()
        // Items are resolved one after another inside the collector, so each repository query
        // suspends before the next item starts, and the whole list is posted only once every item
        // is resolved.
        searchResult.onEach { result ->
            val updatedResultList = mutableListOf<ListItemModel>().apply {
                result.searchResultList.forEach {
                    add(resolveListItem(it))
                }
            }
            // For these two states, the session-wide state replaces each item's own searchStatus.
            // In all other states, every item keeps the status copied from its observation in
            // createListItem.
            if (result.searchUsageStatusChanged is SearchUsageState.NotSearching ||
                    result.searchUsageStatusChanged is SearchUsageState.NothingInRange) {
                updatedResultList.forEach { it.searchStatus = result.searchUsageStatusChanged }
            }
            (resultList as MutableLiveData<List<ListItemModel>>).postValue(updatedResultList)
        }.launchIn(viewModelScope)
    }

    private suspend fun resolveListItem(observationModel: ObservationModel): ListItemModel {

        // Because && binds tighter than ||, an EPC starting with "E280" yields an EMPTY row
        // whatever its GTIN is. A decoded GTIN yields an EMPTY row only if it is in encodingGtins.
        val gtin = tdt.gtinFromHex(observationModel.observation.epcHex)
        // Returns the EMPTY label when the GTIN is an encoding GTIN or the EPC starts with "E280"
        if (!gtin.isNullOrEmpty() && encodingGtins.contains(gtin) ||
                observationModel.observation.epcHex.startsWith("E280")) {
            return createEmptyItem(observationModel)
        }

        // For ListType.Empty, every remaining observation becomes an EMPTY row with the same label
        // that createEmptyItem uses.
        return when (listType) {
            is ListType.All -> {
                handleAllType(observationModel)
            }
            is ListType.Empty -> {
                createListItem(textProvider.getText(R.string.search_empty_header_subtitle).toString(), observationModel, ListItemType.EMPTY)
            }
        }
    }

    private suspend fun handleAllType(observationModel: ObservationModel): ListItemModel {
        val gtin = tdt.gtinFromHex(observationModel.observation.epcHex)
        // A null or empty GTIN from the decoder means the EPC cannot be matched, so the row falls
        // back to the EMPTY label.
        if (!gtin.isNullOrEmpty()) {
            return findArticleItem(gtin, observationModel)
        }
        return createEmptyItem(observationModel)
    }

    private suspend fun findArticleItem(gtin: String, observationModel: ObservationModel): ListItemModel {
        // Only the first matching article is used. An empty result produces a GTIN row that shows
        // the raw GTIN instead.
        val list = articleRepository.query(ArticleQuery().gtin(gtin))
        return if (list.isEmpty()) {
            createGtinItem(observationModel, gtin)
        } else {
            createArticleItem(observationModel, list.first())
        }
    }

    private fun createGtinItem(observationModel: ObservationModel, gtin: String): ListItemModel =
            createListItem(gtin, observationModel, ListItemType.GTIN)

    private fun createArticleItem(observationModel: ObservationModel, article: Article): ListItemModel {
        return createListItem(buildArticleLabel(article), observationModel, ListItemType.ARTICLE)
    }

    /**
     * Example: option "Red", sizeDescription "M" and a null code use the option_size string. If
     * the code is present, it is added as a third argument. A missing option or an empty size
     * shows the bare article GTIN.
     */
    private fun buildArticleLabel(article: Article): String =
            if (article.option.isNullOrEmpty() || article.sizeDescription.isEmpty()) {
                article.gtin
            } else if (article.code.isNullOrEmpty()) {
                textProvider.getString(R.string.search_list_result_option_size, article.option, article.sizeDescription)
            } else {
                textProvider.getString(R.string.search_list_result_option_size_code, article.option, article.sizeDescription, article.code)
            }

    private fun createEmptyItem(observationModel: ObservationModel): ListItemModel =
            createListItem(textProvider.getText(R.string.search_empty_header_subtitle).toString(),
                    observationModel,
                    ListItemType.EMPTY)

    /**
     * Every row copies the EPC, timestamp, RSSI and search status from the observation, so only
     * the label and type differ between the branches.
     */
    private fun createListItem(label: String, observationModel: ObservationModel, resultType: ListItemType): ListItemModel =
            ListItemModel(
                    description = label,
                    epcHex = observationModel.observation.epcHex,
                    lastSeen = observationModel.observation.timestamp,
                    searchStatus = observationModel.searchStatus,
                    rssi = observationModel.observation.rssi,
                    resultType = resultType
            )
}
