package com.galneto.retail.domain.searchlists.session

import com.galneto.retail.domain.article.ArticleQuery
import com.galneto.retail.domain.article.ArticleRepository
import com.galneto.retail.domain.expectedstock.model.allGtinQuantities
import com.galneto.retail.domain.expectedstock.repository.ExpectedStockException
import com.galneto.retail.domain.expectedstock.repository.ExpectedStockRepository
import com.galneto.retail.domain.expectedstock.repository.FetchPreference
import com.galneto.retail.domain.searchlists.SearchListException
import com.galneto.retail.domain.searchlists.loading.searchlist.LoadingSearchListStatus
import com.galneto.retail.domain.searchlists.model.SearchListItemModel
import com.galneto.retail.domain.searchlists.model.SearchListItemType
import com.galneto.retail.domain.searchlists.model.SearchListModel
import com.galneto.retail.domain.searchlists.repository.SearchListRepository
import com.galneto.retail.dravavex.domain.epc.TDT
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flattenConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

/**
 * A helper that determines the intersection between the expected stock and the items of a search list.
 *
 * @property searchListId Search list to follow
 * @property searchListRepository Database of the search list
 * @property expectedStockRepository Expected stock interface
 * @property articleRepository Local article database
 * @property tdt Tag Data Translation
 * @property io What thread to use for long running activities
 * @property processingBatchSize Number of search list items processed per batch
 */
public class SearchListIntersection(
    private val searchListId: String,
    private val searchListRepository: SearchListRepository,
    private val expectedStockRepository: ExpectedStockRepository,
    private val articleRepository: ArticleRepository,
    private val tdt: TDT,
    private val io: CoroutineDispatcher,
    private val processingBatchSize: Int = 500
) {

    /** The search list loaded by [startLoading] */
    public var loadedSearchList: SearchListModel? = null
        private set

    /** All unique search list items that are checked or match the expected stock */
    public val filteredSearchListItems: Set<SearchListItemModel> = LinkedHashSet()

    /** Sum of the expected quantities of the filtered items */
    public var filteredItemsExpectedCount: Int = 0
        private set

    /** Overview of all GTINs to the respective [SearchListItemModel], for fast checking whether other incoming goods can actually be traced back to the search list. */
    public val gtinToSearchListItemMap: Map<String, SearchListItemModel> = LinkedHashMap()

    /** Expected stock quantity per GTIN */
    private val gtinToExpectedQuantity: MutableMap<String, Int> = LinkedHashMap()

    /**
     * Loads the articles for a list of GTIN identifiers and attaches them to the matching search list items.
     *
     * @param gtins A list of GTINs to query
     */
    private suspend fun loadArticlesForGtins(gtins: List<String>) {
        try {
            val newArticles =
                articleRepository.query(ArticleQuery().gtin(gtins))

            // Attach the article to the matching search list item
            for (article in newArticles) {
                // Articles whose GTIN is not indexed are ignored.
                val itemModel = gtinToSearchListItemMap[article.gtin] ?: continue
                itemModel.article = article
            }
        } catch (e: Exception) {
            // On failure the items keep a null article. addFilteredItem queries again for any item
            // that still has none.
            Timber.w(e, "Swallowing exception while querying article database")
        }
    }

    /** Query for GTINs by optionCode */
    private suspend fun queryGtinsByOptionCode(optionCodes: Set<String>): Map<String, List<String>> =
        if (optionCodes.isEmpty()) {
            mapOf()
        } else {
            val query = ArticleQuery().optionCode(optionCodes)
            articleRepository.query(query).groupBy {
                // This assumes every article returned for an option code query has an option code.
                // A null throws, and startLoading reports it as UnknownError.
                it.optionCode!!
            }.mapValues {
                it.value.map { article -> article.gtin }
            }
        }

    /** Query for GTINs by skuCode */
    private suspend fun queryGtinsBySkuCode(skuCodes: Set<String>): Map<String, List<String>> = if (skuCodes.isEmpty()) {
        mapOf()
    } else {
        val query = ArticleQuery().skuCode(skuCodes)
        articleRepository.query(query).groupBy {
            // This assumes every article returned for a SKU query has a SKU code. A null throws,
            // and startLoading reports it as UnknownError.
            it.skuCode!!
        }.mapValues {
            it.value.map { article -> article.gtin }
        }
    }

    /** Builds [gtinToExpectedQuantity] from the expected stock and emits its progress */
    private suspend fun FlowCollector<LoadingSearchListStatus>.emitExpectedStockProgress() {
        // Zero is emitted before the fetch so the stage is reported as started while the expected
        // stock is being retrieved.
        emit(LoadingSearchListStatus.ProcessingExpectedStock(0))

        val expectedStock = expectedStockRepository.getExpectedStockList(FetchPreference.ACCURATE)
        // The percentage assumes each element of every quantities list is visited once below; with
        // 4 entries the emitted values are 25, 50, 75, 100.
        val totalQuantityCount = expectedStock.expectedStock.sumOf { q -> q.quantities.size }
        var processedCount = 0
        for (quantity in expectedStock.allGtinQuantities()) {
            // A GTIN that appears in several expected stock entries gets their sum, e.g. 2 and 3
            // become 5.
            val current = this@SearchListIntersection.gtinToExpectedQuantity[quantity.gtin] ?: 0
            this@SearchListIntersection.gtinToExpectedQuantity[quantity.gtin] =
                current + quantity.quantity
            processedCount++
            emit(LoadingSearchListStatus.ProcessingExpectedStock(processedCount * 100 / totalQuantityCount))
        }
    }

    /** Indexes a batch of GTIN [items] and returns the ones that are checked or match the expected stock */
    private suspend fun collectCheckedGtinItems(items: List<SearchListItemModel>): List<SearchListItemModel> {
        return items.fold(
            initial = mutableSetOf<String>().to(mutableListOf<SearchListItemModel>())
        ) { (gtinsToQueryForArticles, checkedItems), item ->
            val gtin = item.item

            // Inject a reference to a search list item in the map
            (gtinToSearchListItemMap as MutableMap<String, SearchListItemModel>)[gtin] = item

            // Check if we actually have a match on the expected stock to our own gtin
            val checked = if (gtinToExpectedQuantity.containsKey(gtin)) {
                val quantity = gtinToExpectedQuantity[gtin] ?: 0
                item.expectedQuantity = quantity
                filteredItemsExpectedCount += quantity
                true
            } else {
                item.checked
            }

            if (checked) {
                checkedItems.add(item)
                gtinsToQueryForArticles.add(gtin)
            }

            gtinsToQueryForArticles to checkedItems
        }.let { (gtinsToQueryForArticles, checkedItems) ->
            loadArticlesForGtins(gtinsToQueryForArticles.toList())
            checkedItems
        }
    }

    /** Function which combines a batch of [items] and indexes them in [gtinToSearchListItemMap] and return the batch of [SearchListItemModel] that have already been checked. */
    private suspend fun processItemsByType(items: List<SearchListItemModel>): List<SearchListItemModel> {
        // This requires the search list to have been loaded by the first stage of startLoading;
        // otherwise it throws.
        val searchList = loadedSearchList!!
        val itemIdentifierToGTINMap = when (searchList.itemType) {
            SearchListItemType.OPTION_CODE ->
                queryGtinsByOptionCode(
                    items.map { it -> it.item }.toSet()
                )
            SearchListItemType.SKU_CODE ->
                queryGtinsBySkuCode(
                    items.map { it -> it.item }.toSet()
                )
            // GTIN items need no identifier lookup because the item itself is the GTIN.
            SearchListItemType.GTIN ->
                return collectCheckedGtinItems(items)
            // Items of an unknown type are neither indexed nor added to the filtered set.
            SearchListItemType.UNKNOWN -> return emptyList()
        }

        return applyGtinQuantities(items, itemIdentifierToGTINMap)

    }

    /** Indexes the GTINs of each item, sums their expected quantities and returns the items that are checked or match the expected stock */
    private suspend fun applyGtinQuantities(
        items: List<SearchListItemModel>,
        itemIdentifierToGTINMap: Map<String, List<String>>
    ): List<SearchListItemModel> {
        return items.fold(
            initial = mutableSetOf<String>().to(mutableListOf<SearchListItemModel>())
        ) { (gtinsToQueryForArticles, checkedItems), item ->
            val foundGtins: List<String>? = itemIdentifierToGTINMap[item.item]
            var expectedQuantity = 0

            // Inject a reference to the search list item in the map
            val checked = foundGtins?.let { gtins ->
                gtins.fold(initial = item.checked) { currentCheckStatus, gtin ->
                    // Fill gtin to search list item map
                    (gtinToSearchListItemMap as MutableMap<String, SearchListItemModel>)[gtin] = item

                    // Check if we actually have a match on the expected stock to our own gtin
                    if (gtinToExpectedQuantity.containsKey(gtin)) {
                        val quantity = gtinToExpectedQuantity[gtin] ?: 0
                        expectedQuantity += quantity
                        filteredItemsExpectedCount += quantity

                        // True
                        true
                    } else {
                        // Current status
                        currentCheckStatus
                    }
                }
            } ?: item.checked
            item.expectedQuantity = expectedQuantity

            if (checked) {
                checkedItems.add(item)
                // Only the first GTIN is used for the article lookup, so each checked item gets at
                // most one article attached.
                foundGtins?.first()?.let { gtinsToQueryForArticles.add(it) }
            }

            gtinsToQueryForArticles to checkedItems
        }.let { (gtinsToQueryForArticles, checkedItems) ->
            loadArticlesForGtins(gtinsToQueryForArticles.toList())
            checkedItems
        }
    }

    /** Adds the persisted observations of checked items and emits the progress */
    private suspend fun FlowCollector<LoadingSearchListStatus>.emitPersistedReadsProgress() {
        val oldObservations =
            searchListRepository.fetchEpcObservationsForCheckedItemsOnSearchListId(searchListId)
        val totalObservationCount = oldObservations.count()
        oldObservations.forEachIndexed { idx, observation ->
            // Decode the GTIN from the EPC
            val extractedGtin = tdt.gtinFromHex(observation.epcHex)

            // Inject the observation into our data set based on GTIN
            gtinToSearchListItemMap[extractedGtin]?.let { searchListItem ->
                searchListItem.addObservation(observation, updateCheckedStatus = false)
                // The observation is added with updateCheckedStatus = false because it was just read from
                // storage. A second observation for the same item leaves the set unchanged.
                addFilteredItem(searchListItem, extractedGtin)
            }

            // Emit progress
            emit(LoadingSearchListStatus.ProcessingPersistedReads(idx * 100 / totalObservationCount))
        }

        // Show completed for 100%
        emit(LoadingSearchListStatus.ProcessingPersistedReads(100))
    }

    /** Loads the search list and emits the loading status */
    private suspend fun FlowCollector<LoadingSearchListStatus>.emitSearchListLoading() {
        emit(LoadingSearchListStatus.ProcessingLoadingList)
        loadedSearchList = searchListRepository.fetchSearchList(searchListId)
    }

    /** Processes the search list items in batches and emits the progress */
    private suspend fun FlowCollector<LoadingSearchListStatus>.emitSearchListItemsProgress() {
        emit(LoadingSearchListStatus.ProcessingSearchListItems(0))

        val searchList = loadedSearchList!!

        searchList.itemsToBeFound
            .chunked(processingBatchSize)
            .fold(0) { processedCount, batch ->
                (filteredSearchListItems as MutableSet<SearchListItemModel>).addAll(processItemsByType(batch))
                val newProcessedCount = processedCount + batch.size

                // With 1200 items and a batch size of 500, this emits 41, 83 and 100. An empty
                // list produces no batches, so there is no division.
                val percentage = newProcessedCount * 100 / searchList.itemsToBeFound.size
                emit(LoadingSearchListStatus.ProcessingSearchListItems(percentage))
                newProcessedCount
            }
    }

    /** Add item to the list; will automatically load the article data when not available */
    public suspend fun addFilteredItem(
        item: SearchListItemModel,
        gtin: String
    ): Boolean {
        // Load article when not present
        if (item.article == null) {
            try {
                // Only the first article matching the GTIN is attached.
                val article = articleRepository.query(ArticleQuery().gtin(gtin)).firstOrNull()
                if (article != null) {
                    item.article = article
                }
            } catch (e: Exception) {
                Timber.w(e, "Swallowing exception while querying article database")
            }
        }

        // Add filtered item and get status
        return (filteredSearchListItems as MutableSet<SearchListItemModel>).add(item)
    }

    /** Start loading search list items after running through all the required steps  */
    public suspend fun startLoading(): Flow<LoadingSearchListStatus> {
        // The four stages run strictly one after another: item processing needs the loaded list
        // and the expected quantities, and persisted reads need the GTIN index built from the
        // items. The first exception ends the flow with a single failure status instead of
        // propagating.
        return flowOf(
            loadSearchListForId(),
            loadExpectedStockGTINToQuantitiesMap(),
            loadSearchListItems(),
            loadOldObservations()
        ).flattenConcat().catch { e ->
            emit(
                when (e) {
                    is SearchListException.LocalLoadingFailedException -> LoadingSearchListStatus.FailedLoadingList
                    is ExpectedStockException.ExpectedStockNotAvailableException -> LoadingSearchListStatus.FailedLoadingExpectedStock
                    is SearchListException.LoadingPersistedObservationsFailedException -> LoadingSearchListStatus.FailedLoadingPersistedReads
                    else -> LoadingSearchListStatus.UnknownError
                }
            )
        }
    }

    /** Go over all gtin quantities in our list of received goods in order to indicate our list progress */
    private suspend fun loadExpectedStockGTINToQuantitiesMap() =
        flow { emitExpectedStockProgress() }.flowOn(io)

    /** Loading old observations */
    private suspend fun loadOldObservations() =
        flow { emitPersistedReadsProgress() }.flowOn(io)

    /** Loading searchlist id */
    private suspend fun loadSearchListForId() =
        flow { emitSearchListLoading() }.flowOn(io)

    /** Loading searchlist items */
    private suspend fun loadSearchListItems() =
        flow { emitSearchListItemsProgress() }.flowOn(io)

    public companion object
}
