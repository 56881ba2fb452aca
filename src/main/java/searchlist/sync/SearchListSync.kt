/*
 * Rebuilds the state of one search list as a stream of progress states, running four stages in a
 * fixed order: load the list, total the expected stock per GTIN, match the list's items against
 * that stock in batches, then apply the list's persisted checked observations. Each stage writes
 * shared fields that a later stage reads: matching needs searchList and expectedQuantities, and
 * applying observations needs itemsByCode. Option and SKU codes are resolved to GTINs through the
 * article repository, and articles are attached to matched items. refresh() runs the stages, and
 * an exception ends the chain with one final state.
 */
package searchlist.sync

import app.article6.ArticleQuery
import app.article6.SyncController
import app.expectedstock3.ExpectedStockListModelKt.flattenQuantities
import app.expectedstock3.ExpectedStockModel
import app.expectedstock3.GtinQuantity
import app.processing.ProcessingState
import app.searchlists.SearchListRepository
import app.stock.ScanMode
import app.tdt.TdtModule
import com.galneto.retail.domain.article.model.Article
import com.galneto.retail.domain.expectedstock.repository.ExpectedStockException
import com.galneto.retail.domain.expectedstock.repository.ExpectedStockRepository
import com.galneto.retail.domain.searchlists.SearchListException
import io.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flattenConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import searchlist.SearchItemIdentifierType
import searchlist.SearchListItemModel
import searchlist.SearchListModel

/**
 * Holds the results of a refresh in its public fields; flattenConcat in refresh needs the
 * experimental coroutines opt-in.
 */
@OptIn(
    ExperimentalCoroutinesApi::class,
)
class SearchListSync(
    private val searchListId: String,
    private val searchListRepository: SearchListRepository,
    private val expectedStockRepository: ExpectedStockRepository,
    private val articleRepository: SyncController,
    private val tdt: TdtModule,
    private val io: CoroutineDispatcher,
    private val pageSize: Int = 500,
) {
    /**
     * Null until the first stage of refresh has run; the matching stage asserts with !! that it is
     * set.
     */
    var searchList: SearchListModel? = null
        private set

    /**
     * Sum of the expected quantities of all GTINs matched to list items; for example, two matched
     * GTINs expecting 2 and 3 give 5.
     */
    var loadedCount = 0
        private set

    /**
     * Exposed read-only but backed by a mutable set that matching and updateArticle cast and add
     * to, so adding an equal item again has no effect.
     */
    val searchListItems: Set<SearchListItemModel> = mutableSetOf()
    /**
     * Keyed by GTIN for option and SKU lists, and by the item's own code for GTIN lists, so an
     * observation decoded to a GTIN can find its item; filled during matching.
     */
    val itemsByCode: Map<String, SearchListItemModel> = mutableMapOf()
    /**
     * GTIN to total expected quantity, filled by loadExpectedStock before matching reads it.
     */
    private val expectedQuantities = mutableMapOf<String, Int>()

    private suspend fun FlowCollector<ProcessingState>.syncItems() {
        val observations =
            searchListRepository.getCheckedObservations(searchListId)
        val total = observations.size
        for ((index, observation) in observations.withIndex()) {
            // Observations whose decoded GTIN has no item are skipped but still advance progress.
            val gtin = tdt.hexToGtin(observation.epc)
            itemsByCode[gtin]?.let {
                it.addObservation(observation, false)
                // Items matched only through an observation reach searchListItems here.
                updateArticle(it, gtin!!)
            }

            // Progress uses the index before the step, so 4 observations report 0, 25, 50 and 75,
            // then 100 after the loop.
            emit(ProcessingState.ProcessingPersistedReads((index * 100) / total))
        }

        // An empty observation list never enters the loop, so it never divides by total and still
        // ends at 100.
        emit(ProcessingState.ProcessingPersistedReads(100))
    }

    private suspend fun FlowCollector<ProcessingState>.fetchSearchList() {
        emit(ProcessingState.ProcessingIdle.instance)

        searchList = searchListRepository.getSearchList(searchListId)
    }

    private suspend fun FlowCollector<ProcessingState>.matchExpectedStock() {
        emit(ProcessingState.ProcessingSearchListItems(0))
        // Each batch of at most pageSize items is matched with its own article queries; with 1200
        // items and the default 500, progress reports 41, 83 and 100. An empty list yields no
        // batches, so nothing divides by zero.
        searchList!!.itemsToBeFound
            .chunked(pageSize)
            .fold(0) { processed, batch ->
                (searchListItems as MutableSet<SearchListItemModel>).addAll(matchItemsByType(batch))
                val newProcessed = processed + batch.size

                emit(
                    ProcessingState.ProcessingSearchListItems(
                        (newProcessed * 100) / searchList!!.itemsToBeFound.size
                    )
                )

                newProcessed
            }
    }

    private suspend fun FlowCollector<ProcessingState>.loadExpectedStock() {
        emit(ProcessingState.ProcessingExpectedStock(0))

        // An ExpectedStockNotAvailableException thrown here makes refresh end with
        // ProcessingFinished, so matching and observation syncing do not run.
        val expectedStock = expectedStockRepository.fetchByMode(
            ScanMode.ACCURATE
        )

        // Progress denominator: the number of quantity entries across all stock models.
        val total = expectedStock.expectedStock
            .sumOf { (it as ExpectedStockModel).quantities.size }

        // Sum up the expected quantity per GTIN over all stock entries
        flattenQuantities(expectedStock)
            .withIndex()
            .forEach { (index, item) ->
                val observation = item as GtinQuantity
                // Repeated GTINs are summed; entries of 2 and 3 for the same GTIN store 5.
                expectedQuantities[observation.gtin] =
                    (expectedQuantities[observation.gtin] ?: 0) + observation.quantity
                emit(
                    ProcessingState.ProcessingExpectedStock(
                        ((index + 1) * 100) / total
                    )
                )
            }
    }

    /**
     * Attaches each returned article to the item registered under its GTIN. A failed query is
     * logged and ignored, so those items stay without articles while matching goes on.
     */
    private suspend fun fetchArticles(gtins: List<String>) {
        try {
            articleRepository.applyFilter(ArticleQuery().addGtins(gtins))
                .forEach { article: Article ->
                    itemsByCode[article.gtin]?.article = article
                }
        } catch (e: Exception) {
            Logger.log(e, "Swallowing exception while querying article database")
        }
    }

    /**
     * Maps each option code to the GTINs of its articles. An empty set returns without a query,
     * and codes with no articles are absent from the result.
     */
    private suspend fun groupByOptionCode(optionCodes: Set<String>): Map<String, List<String>> {
        if (optionCodes.isEmpty()) return emptyMap()

        val groups = mutableMapOf<String, MutableList<String>>()
        for (article in articleRepository.applyFilter(ArticleQuery().addOptionCodes(optionCodes))) {
            groups.getOrPut(article.optionCode!!) { mutableListOf() }.add(article.gtin)
        }

        return groups
    }

    /**
     * Same grouping as groupByOptionCode, keyed by SKU code.
     */
    private suspend fun groupBySkuCode(skuCodes: Set<String>): Map<String, List<String>> {
        if (skuCodes.isEmpty()) return emptyMap()

        val groups = mutableMapOf<String, MutableList<String>>()
        for (article in articleRepository.applyFilter(ArticleQuery().addSkuCodes(skuCodes))) {
            groups.getOrPut(article.skuCode!!) { mutableListOf() }.add(article.gtin)
        }

        return groups
    }

    /**
     * Each stage body runs on the io dispatcher, so the shared fields are written from there.
     */
    private suspend fun loadExpectedStockFlow(): Flow<ProcessingState> =
        flow {
            loadExpectedStock()
        }.flowOn(io)

    private suspend fun syncItemsFlow(): Flow<ProcessingState> =
        flow {
            syncItems()
        }.flowOn(io)

    private suspend fun fetchSearchListFlow(): Flow<ProcessingState> =
        flow {
            fetchSearchList()
        }.flowOn(io)

    private suspend fun matchExpectedStockFlow(): Flow<ProcessingState> =
        flow {
            matchExpectedStock()
        }.flowOn(io)

    /**
     * Used for GTIN lists: every item is registered under its own code, even when it is dropped.
     * An item with expected stock gets scannedCount set to that quantity, for example 3, and adds
     * it to loadedCount. An item already found is kept with its count unchanged, and any other
     * item is dropped and not queried.
     */
    private suspend fun filterSearchListItems(searchListItems: List<SearchListItemModel>): List<SearchListItemModel> {
        val matchingItems = mutableListOf<SearchListItemModel>()
        val gtins = mutableSetOf<String>()

        for (item in searchListItems) {
            (itemsByCode as MutableMap<String, SearchListItemModel>)[item.item] = item

            if (expectedQuantities.containsKey(item.item)) {
                val expectedCount = expectedQuantities[item.item] ?: 0

                item.scannedCount = expectedCount
                loadedCount += expectedCount
                matchingItems.add(item)
            } else if (item.found) {
                matchingItems.add(item)
            } else {
                continue
            }

            gtins.add(item.item)
        }

        // One article query covers the GTINs of all kept items.
        fetchArticles(gtins.toList())

        return matchingItems
    }

    /**
     * Requires searchList to be set; UNKNOWN lists match nothing, so no items are added for them.
     */
    private suspend fun matchItemsByType(searchListItems: List<SearchListItemModel>): List<SearchListItemModel> =
        when (searchList!!.itemType) {
            SearchItemIdentifierType.OPTION_CODE -> {
                matchItemsToGtins(
                    searchListItems = searchListItems,
                    itemsByCode = groupByOptionCode(searchListItems.map { it.item }.toSet())
                )
            }

            SearchItemIdentifierType.SKU_CODE -> {
                matchItemsToGtins(
                    searchListItems = searchListItems,
                    itemsByCode = groupBySkuCode(searchListItems.map { it.item }.toSet())
                )
            }

            SearchItemIdentifierType.GTIN -> filterSearchListItems(searchListItems)
            SearchItemIdentifierType.UNKNOWN -> emptyList()
        }

    /**
     * For option and SKU lists: the parameter itemsByCode maps a code to its GTINs, while
     * this.itemsByCode is the field that maps a GTIN to its item.
     */
    private suspend fun matchItemsToGtins(
        searchListItems: List<SearchListItemModel>,
        itemsByCode: Map<String, List<String>>
    ): MutableList<SearchListItemModel> {
        val matchingItems = mutableListOf<SearchListItemModel>()
        val gtins = mutableSetOf<String>()

        for (item in searchListItems) {
            var found = item.found
            var totalScanned = 0

            // Every GTIN of the item's code points back to the item and adds its expected quantity
            itemsByCode[item.item]
                ?.onEach { gtin ->
                    (this.itemsByCode as MutableMap<String, SearchListItemModel>)[gtin] = item

                    expectedQuantities[gtin]?.let {
                        totalScanned += it
                        found = true
                        loadedCount += it
                    }
                }
            // Set even when nothing matched, so an item with no expected GTINs ends at 0. Example:
            // GTINs g1, g2 and g3 expecting 2, none and 1 give scannedCount 3 and add 3 to
            // loadedCount.
            item.scannedCount = totalScanned

            // An item is kept if any of its GTINs has expected stock or it was already found; an
            // item whose code has no articles keeps only its earlier found flag.
            if (found) {
                matchingItems.add(item)
                // Only the first GTIN of a kept item is queried, so the item gets that GTIN's
                // article through the field-map lookup in fetchArticles.
                itemsByCode[item.item]?.firstOrNull()?.let { gtin ->
                    gtins.add(gtin)
                }
            }
        }

        fetchArticles(gtins.toList())

        return matchingItems
    }

    suspend fun refresh(): Flow<ProcessingState> {
        // Stages run strictly in sequence. The catch emits one final state and completes, so the
        // stages after the failing one never run.
        val flow = flowOf(
            fetchSearchListFlow(),
            loadExpectedStockFlow(),
            matchExpectedStockFlow(),
            syncItemsFlow()
        ).flattenConcat()
        // Each failure becomes a final state instead of an error, so collectors always end on a
        // state; any exception without its own case is reported as ProcessingFailed.
        return flow.catch { exception ->
            emit(
                when (exception) {
                    is SearchListException.LocalLoadingFailedException -> ProcessingState.ProcessingFailed.instance

                    is ExpectedStockException.ExpectedStockNotAvailableException -> ProcessingState.ProcessingFinished.instance

                    is SearchListException.LoadingPersistedObservationsFailedException -> ProcessingState.ProcessingCancelled.instance

                    else -> ProcessingState.ProcessingFailed.instance
                }
            )
        }
    }

    /**
     * Queries an article only when the item has none and takes the first match for the GTIN;
     * failures are logged and ignored. Returns true only when the item was not already in
     * searchListItems.
     */
    suspend fun updateArticle(item: SearchListItemModel, gtin: String): Boolean {
        if (item.article == null) {
            try {
                articleRepository.applyFilter(ArticleQuery().addGtins(gtin))
                    .firstOrNull()?.let { article -> item.article = article }
            } catch (e: Exception) {
                Logger.log(e, "Swallowing exception while querying article database")
            }
        }

        return (searchListItems as MutableSet<SearchListItemModel>).add(item)
    }

    companion object
}
