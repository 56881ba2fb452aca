/*
 * Keeps a live per-location comparison between counted observations and expected stock. On start
 * it takes one message from the stock channel. For expected stock it registers the locations and
 * loads expected quantities in batches through the article repository, then starts the collectors
 * for new, invalidated and moved observations. Each observation's EPC becomes a GTIN and then a
 * grouping code, the article code or SKU, held in a cache. That code picks the article node whose
 * counts change in the storage trees. Location updates reported by the storage are emitted as info
 * models per location.
 */
package com.galneto.retail.domain.counting.differencelist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.galneto.retail.architecture.util.coroutines.CoroutineScopedStoppable
import com.galneto.retail.domain.article.ArticleQuery
import com.galneto.retail.domain.article.ArticleRepository
import com.galneto.retail.domain.article.model.Article
import com.galneto.retail.domain.counting.countedstock.move.ElroTorModel
import com.galneto.retail.domain.counting.countobservation.CountObservation
import com.galneto.retail.domain.counting.differencelist.flows.DifferenceListEmitter
import com.galneto.retail.domain.counting.differencelist.flows.DifferenceListFlowProvider
import com.galneto.retail.domain.counting.differencelist.flows.DifferenceListSource
import com.galneto.retail.domain.counting.differencelist.storage.ArticleGroupingCodeCache
import com.galneto.retail.domain.counting.differencelist.storage.ArticleNode
import com.galneto.retail.domain.counting.differencelist.storage.DifferenceListStorage
import com.galneto.retail.domain.counting.differencelist.storage.DifferenceListTree
import com.galneto.retail.domain.expectedstock.model.GtinQuantity
import com.galneto.retail.domain.expectedstock.model.StockGroupType
import com.galneto.retail.domain.settings.SettingsRepository
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.dravavex.domain.epc.TDT

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow

import timber.log.Timber

/**
 * When no stock movement channel is passed, the default is a fresh channel with no sender in this
 * class, so the stock-move collector just waits on it.
 */
class DifferenceList(
    private val expectedStockReceiveChannel: ReceiveChannel<DifferenceListStockType>,
    private val articleRepository: ArticleRepository,
    private val tdt: TDT,
    private val newObservations: ReceiveChannel<CountObservation>,
    private val invalidatedObservations: ReceiveChannel<CountObservation>,
    private val allowAddingUnexpectedGtins: Boolean,
    private val groupingOption: GroupingOption,
    private val stockMovementEvents: ReceiveChannel<ElroTorModel> = Channel(),
    settingsRepository: SettingsRepository,
    dispatcher: CoroutineDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
) : CoroutineScopedStoppable(dispatcher), DifferenceListSource {

    /**
     * Chosen once at construction from settings; the same value fixes both the storage and the
     * emitter flavour.
     */
    private val expectedStockType = if (settingsRepository.get(Settings.HasRealtimeStock)) {
        ExpectedStockType.REALTIME
    } else {
        ExpectedStockType.CALCULATED
    }
    private val differenceListStorage = DifferenceListStorage(groupingOption, expectedStockType)
    /**
     * Maps GTIN to grouping code; filled by cacheAndGetCode and updateChunk and read by
     * resolveCode.
     */
    private val groupingCodeCache = ArticleGroupingCodeCache()
    /**
     * Conflated, so only the newest progress value is kept and send never suspends loading when
     * nobody reads.
     */
    private val stockProcessingChannel = Channel<StockProcessingUpdate>(Channel.CONFLATED)
    val stockProcessingProgress: ReceiveChannel<StockProcessingUpdate> =
        stockProcessingChannel

    private val emitter: DifferenceListEmitter =
        DifferenceListFlowProvider().provide(expectedStockType)
    /**
     * Stays NONE until handleExpectedStock sets it; while NONE, codes follow the SKU branch like
     * every non-CODE type.
     */
    private var stockGroupType = StockGroupType.NONE
    /**
     * Set only at the end of handleExpectedStock, so it stays false for AnyStock and NoStock.
     */
    var groupsLoaded = false
        private set
    /**
     * Declared as LiveData but created as MutableLiveData, which is what lets handleExpectedStock
     * cast it and post Loaded.
     */
    var expectedStockStatus: LiveData<ExpectedStockStatus> =
        MutableLiveData(ExpectedStockStatus.NotLoaded)

    init {
        // Only the first stock message is received, and any later one is never read.
        launch {
            val stockModel = expectedStockReceiveChannel.receive()
            when (stockModel) {
                is DifferenceListStockType.ExpectedStock -> handleExpectedStock(stockModel)
                is DifferenceListStockType.AnyStock -> handleAnyStock(stockModel)
                is DifferenceListStockType.NoStock -> {
                    // This branch starts the collectors without collectLocationUpdates, so the
                    // only model emitted is this empty one with a null location and zero counts.
                    startCollectors()
                    val infoModel = DifferenceListInfoModel(
                        null,
                        0,
                        0,
                        0,
                        ConcurrentHashMap(),
                        false
                    )
                    emitter.emitDifferenceListInfo(infoModel)
                }
            }
        }
    }

    /**
     * A cached code wins. Otherwise the first repository match is cached and its code returned. A
     * null GTIN or a failing query gives null, so callers fall back to the raw GTIN.
     */
    private suspend fun resolveCode(gtin: String?): String? {
        if (gtin == null) return null
        groupingCodeCache.getCodeForGtin(gtin)?.let { return it }

        return try {
            articleRepository.query(ArticleQuery().gtin(gtin)).firstOrNull()?.let(::cacheAndGetCode)
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    /**
     * With CODE grouping, an article whose code is null adds no cache entry and the GTIN is
     * returned. Other types cache the SKU, or the GTIN when the SKU is null. A code cached earlier
     * for the same GTIN is returned unchanged.
     */
    private fun cacheAndGetCode(foundArticle: Article): String {
        if (stockGroupType == StockGroupType.CODE) {
            foundArticle.code?.let {
                groupingCodeCache.cacheCodeForGtin(foundArticle.gtin, it)
            }
        } else { // The default of any other type is SKU
            groupingCodeCache.cacheCodeForGtin(
                foundArticle.gtin,
                foundArticle.skuCode ?: foundArticle.gtin,
            )
        }

        return groupingCodeCache.getCodeForGtin(foundArticle.gtin) ?: foundArticle.gtin
    }

    /**
     * Reached only from addObservation when the code has no node and unexpected GTINs are allowed.
     * It adds 1 to the over-count and 0 to the expected count, never to count. A failing query is
     * logged and the observation is dropped.
     */
    private suspend fun addUnexpectedCount(
        unexpectedObservation: CountObservation,
        storage: DifferenceListTree,
    ) {
        val gtin = tdt.gtinFromHex(unexpectedObservation.epcHex)

        try {
            val foundArticle = articleRepository.query(ArticleQuery().gtin(gtin)).firstOrNull()
            foundArticle?.let { cacheAndGetCode(foundArticle) }
            updateArticleCounts(foundArticle, gtin, 1, 0, storage)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Builds the info model from the tree for this location. The flag is passed in, not read from
     * expectedStockStatus.
     */
    private suspend fun emitInfo(locationId: String?, withArticleData: Boolean) {
        differenceListStorage.getTree(locationId).let { storage ->
            val particleCountingFlowModel = DifferenceListInfoModel(
                locationId = locationId,
                count = storage.count,
                countInclOvers = storage.countInclOver,
                countExpected = storage.countExpected,
                groupNodesPerGroupName = storage.groupNodesPerGroupName,
                isExceptedStockLoaded = withArticleData,
            )
            emitter.emitDifferenceListInfo(particleCountingFlowModel)
        }
    }

    /**
     * The first info is emitted before any observation is consumed. In this class only
     * handleExpectedStock posts Loaded, so the flag normally reads NotLoaded here.
     */
    private suspend fun handleAnyStock(stockModel: DifferenceListStockType.AnyStock) {
        emitInfo(stockModel.locationId, false)
        val hasArticleData =
            expectedStockStatus.value is ExpectedStockStatus.Loaded
        collectLocationUpdates(hasArticleData)
        startCollectors()
    }

    /**
     * The order matters. The grouping type is set before any code is computed. Locations are
     * registered before their trees are updated. Observations are consumed only after loading, so
     * they find the expected nodes instead of being counted as unexpected.
     */
    private suspend fun handleExpectedStock(expectedStockList: DifferenceListStockType.ExpectedStock) {
        stockGroupType = expectedStockList.grouping
        Timber.i("Grouping type set to $stockGroupType")
        val locationIds = expectedStockList.countableLocationStocks.map { it.locationId }.toSet()
        differenceListStorage.withLocations(locationIds)
        val withArticleData =
            expectedStockList.countableLocationStocks.any { it.gtinQuantities.isNotEmpty() }
        collectLocationUpdates(withArticleData)
        loadExpectedStock(expectedStockList)
        startCollectors()
        // Sums the quantities per location, e.g. GTIN quantities 2 and 3 give 5. A repeated
        // locationId keeps only its last entry.
        val expectedCountPerLocation = expectedStockList.countableLocationStocks
            .associateBy({ it.locationId }, { it.gtinQuantities.sumOf { it.quantity } })
        (expectedStockStatus as MutableLiveData<ExpectedStockStatus>).postValue(
            ExpectedStockStatus.Loaded(
                withArticleData = differenceListStorage.hasOptions(),
                expectedStockPerLocation = expectedCountPerLocation
            )
        )
        groupsLoaded = differenceListStorage.hasGroups()

    }

    /**
     * Uses the same rule as cacheAndGetCode without caching. Without an article it asks
     * resolveCode, which queries the repository again, and finally uses the raw GTIN.
     */
    private suspend fun codeFor(foundArticle: Article?, gtin: String): String {
        return if (foundArticle != null) {
            when (stockGroupType) {
                StockGroupType.CODE -> foundArticle.code ?: foundArticle.gtin
                else -> (foundArticle.skuCode ?: foundArticle.gtin)
            }
        } else {
            resolveCode(gtin) ?: gtin
        }
    }

    /**
     * Returns null only when gtinFromHex gives null, and both callers then ignore the observation.
     */
    private suspend fun resolveGtinCode(unexpectedObservation: CountObservation): String? {
        val gtin: String? = tdt.gtinFromHex(unexpectedObservation.epcHex)
        return resolveCode(gtin) ?: gtin
    }

    /**
     * Each stock branch calls this once. Each launch consumes one channel until that channel
     * closes or the scope stops.
     */
    private fun startCollectors() {
        launch { consumeNewObservations() }
        launch { consumeStockMoves() }
        launch { consumeInvalidated() }
    }

    private suspend fun consumeNewObservations() {
        for (newObs in newObservations) {
            addObservation(newObs)
        }
    }

    private suspend fun consumeInvalidated() {
        for (invalidatedObservation in invalidatedObservations) {
            removeObservation(invalidatedObservation)
        }
    }

    /**
     * A move counts as an add at the new location plus a removal from a copy carrying the old
     * location.
     */
    private suspend fun consumeStockMoves() {
        for (move in stockMovementEvents) {
            addObservation(move.observation)
            removeObservation(move.observation.copy(locationId = move.oldLocation))
        }
    }

    /**
     * An unknown code or a location without that node changes nothing. After the decrement,
     * removeEmptyNodes may drop the node.
     */
    private suspend fun removeObservation(observation: CountObservation) {
        val code = resolveGtinCode(observation) ?: return
        differenceListStorage.updateTrees(observation.locationId) { storage ->
            val articleNode = storage.articleNodesPerIdentifier[code]
            articleNode?.let { node ->
                decrementArticleNode(node, storage)
                storage.removeEmptyNodes(node, code)
            }
        }
    }

    private suspend fun addObservation(observation: CountObservation) {
        val code = resolveGtinCode(observation) ?: return
        differenceListStorage.updateTrees(observation.locationId) { storage ->
            val articleNode = storage.articleNodesPerIdentifier[code]
            if (articleNode != null) {
                incrementArticleNode(articleNode, storage)
            } else if (allowAddingUnexpectedGtins) {
                addUnexpectedCount(observation, storage)
            }
        }
    }

    /**
     * Resolves the code and the group, middle and article nodes for the article, then applies both
     * increments to that node.
     */
    private suspend fun updateArticleCounts(
        foundArticle: Article?,
        gtin: String,
        quantityIncrement: Int,
        expectedIncrement: Int,
        storage: DifferenceListTree,
    ) {
        val code = codeFor(foundArticle, gtin)

        val groupNode = storage.getMatchingGroupNode(foundArticle)
        val articleNode = storage.getMatchingArticleNode(
            code,
            gtin,
            groupNode,
            storage.getMatchingMiddleNode(foundArticle, groupNode) {
                // The lambda lets getMatchingMiddleNode read the loaded status at the moment it
                // decides.
                expectedStockStatus.value is ExpectedStockStatus.Loaded
            },
            foundArticle,
        )
        storage.updateCountOverQuantityFor(articleNode, quantityIncrement)
        storage.updateCountExpectedQuantityFor(articleNode, expectedIncrement)
    }

    /**
     * The code is cached here only for CODE grouping. With SKU grouping codeFor derives it again
     * for each entry without caching.
     */
    private suspend fun updateChunk(
        gtinQuantityChunk: List<GtinQuantity>,
        articlesPerGtin: Map<String, Article>,
        storage: DifferenceListTree,
    ) {
        gtinQuantityChunk.forEach { gtinQuantity ->
            val foundArticle = articlesPerGtin[gtinQuantity.gtin]
            if (foundArticle != null && stockGroupType == StockGroupType.CODE) {
                val code = foundArticle.code
                if (code != null) {
                    groupingCodeCache.cacheCodeForGtin(foundArticle.gtin, code)
                }
            }
            updateArticleCounts(foundArticle, gtinQuantity.gtin, 0, gtinQuantity.quantity, storage)
        }
    }

    /**
     * The fraction is processed over expected GTIN entries, e.g. 900 of 2000 gives 0.45. With zero
     * entries the loop never runs, so this is never called with a zero divisor.
     */
    private suspend fun publishStockProcessingUpdate(processedGtins: Int, expectedGtins: Int) {
        stockProcessingChannel.send(
            StockProcessingUpdate(
                progressFraction = processedGtins.toDouble() / expectedGtins.toDouble()
            )
        )
    }

    private suspend fun loadExpectedStock(expectedStockList: DifferenceListStockType.ExpectedStock) {
        var processedGtins = 0
        val expectedGtins =
            expectedStockList.countableLocationStocks.sumOf { it.gtinQuantities.size }

        for (locationStock in expectedStockList.countableLocationStocks) {
            // Each repository query covers at most 900 GTINs. For example 2000 entries become
            // batches of 900, 900 and 200, with progress 0.45, 0.9 and 1.0.
            for (chunk in locationStock.gtinQuantities.chunked(900)) {
                val collectedArticles = articleRepository.query(ArticleQuery().gtin(chunk.map { it.gtin }))
                differenceListStorage.updateTrees(locationStock.locationId) { storage ->
                    updateChunk(chunk, collectedArticles.associateBy { it.gtin }, storage)
                }

                // Publish the progress of our loading
                processedGtins += chunk.size
                publishStockProcessingUpdate(processedGtins, expectedGtins)
            }
        }
    }

    /**
     * Count only drops while the node has no overs, so overs are removed first. With 3 expected,
     * count 3 and countInclOvers 4, the first removal leaves count 3 and overs 3. The next removal
     * gives 2 and 2.
     */
    private fun decrementArticleNode(
        articleNode: ArticleNode,
        storage: DifferenceListTree,
    ) {
        if (articleNode.countInclOvers <= articleNode.countExpected && articleNode.count > 0) {
            storage.updateCountQuantityFor(articleNode, -1)
        }
        if (articleNode.countInclOvers > 0) {
            storage.updateCountOverQuantityFor(articleNode, -1)
        }
    }

    /**
     * Count is capped at the expected value while the over-count always rises, e.g. expected 2 and
     * count 2 gives count 2 and overs 3.
     */
    private fun incrementArticleNode(
        articleNode: ArticleNode,
        storage: DifferenceListTree,
    ) {
        if (articleNode.count < articleNode.countExpected) {
            storage.updateCountQuantityFor(articleNode, 1)
        }
        storage.updateCountOverQuantityFor(articleNode, 1)
    }

    /**
     * Every location the storage reports is re-emitted with the flag captured at launch time.
     */
    private fun collectLocationUpdates(withArticleData: Boolean) {
        launch {
            differenceListStorage.updatedLocations.collect { locationId ->
                emitInfo(locationId, withArticleData)
            }
        }
    }

    /**
     * Builds the same model as emitInfo synchronously for the caller, but takes the loaded flag
     * from the current status.
     */
    fun getSnapshot(locationId: String? = null): DifferenceListInfoModel {
        val storage = differenceListStorage.getTree(locationId)
        return DifferenceListInfoModel(
            locationId = locationId,
            count = storage.count,
            countInclOvers = storage.countInclOver,
            countExpected = storage.countExpected,
            groupNodesPerGroupName = storage.groupNodesPerGroupName,
            isExceptedStockLoaded = expectedStockStatus.value is ExpectedStockStatus.Loaded
        )
    }

    /**
     * Only the observation channels and the progress channel are cancelled here. The stock and
     * movement channels are left to their owners before the scope stops.
     */
    override fun stop() {
        newObservations.cancel()
        invalidatedObservations.cancel()
        stockProcessingChannel.cancel()
        super.stop()
    }

    /**
     * Passed to DifferenceListStorage at construction.
     */
    enum class GroupingOption {
        CATEGORY,
        BRAND,
        GENDER,
        AGE_GROUP
    }

    sealed class ExpectedStockStatus {
        /**
         * withArticleData comes from storage.hasOptions(), and each expected count is the summed
         * quantity for that location.
         */
        data class Loaded(val withArticleData: Boolean, val expectedStockPerLocation: Map<String, Int>) : ExpectedStockStatus()
        object NotLoaded : ExpectedStockStatus()
    }

    companion object {}

    /**
     * Delegates to the emitter, so the flow carries whatever emitInfo sends for that location.
     */
    override fun getDifferenceListInfoFlow(locationId: String?): Flow<DifferenceListInfoModel> {
        return emitter.getDifferenceListInfoFlow(locationId)
    }
}
