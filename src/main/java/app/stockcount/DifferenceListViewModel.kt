/*
 * Keeps a live list of differences between expected and counted stock for each location. At
 * startup it takes one stock specification and loads the expected quantities into a StockGrouper,
 * looking up articles in chunks. It then starts three consumers that apply new, invalidated and
 * moved count observations to the grouped article nodes. Each changed location is published again
 * as a DifferenceListInfoModel through a stock repository picked by the realtime-stock setting.
 * Loading progress goes out on a conflated channel, and a LiveData carries the Idle or Loaded
 * state. By default all coroutines run on one single-thread dispatcher, so updates to the shared
 * grouping state and code cache run one after another.
 */
package app.stockcount

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galneto.retail.domain.article.model.Article
import com.galneto.retail.domain.settings.model.Settings
import io.Logger
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import app.flow3.ScopedWorker
import app.stock2.ArticleNode
import app.stock2.GtinCodeMap
import app.stock2.GroupNode
import app.stock2.StockGrouper
import app.counting.StockSourceFactory
import app.counting.CountScope
import app.settings2.SettingsRepository
import app.tdt.TdtModule
import app.article6.ArticleQuery
import app.article6.SyncController
import app.expectedstock3.GroupingBy
import app.expectedstock3.GtinQuantity
import app.elrotor.ElroTorModel
import count.CountObservation

internal class DifferenceListViewModel(

    private val expectedStockReceiveChannel: ReceiveChannel<StockSpecification>,
    private val articleRepository: SyncController,
    private val tdt: TdtModule,

    private val newObservations: ReceiveChannel<CountObservation>,
    private val invalidatedObservations: ReceiveChannel<CountObservation>,

    private val realtimeEnabled: Boolean,
    private val groupingOption: GroupingOption,

    private val stockMovementEvents: ReceiveChannel<ElroTorModel> = Channel(),
    settingsRepository: SettingsRepository,

    dispatchers: CoroutineDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher(),

    ) : ScopedWorker(dispatchers), CountScope {
    private var hasPendingChanges = false
    /**
     * Starts as NONE and takes the specification's grouping in onExpectedStock. Under CODE,
     * article keys come from article.code instead of skuCode, which changes the key each
     * observation resolves to.
     */
    private var groupingType = GroupingBy.NONE

    /**
     * Read once when the object is built. It sets both the mode given to StockGrouper and the
     * repository built by StockSourceFactory, so the two always use the same source.
     */
    private val stockSource: GroupingMode =
        if (settingsRepository.getSettingValue(Settings.HasRealtimeStock)) { GroupingMode.REALTIME } else { GroupingMode.CALCULATED }

    enum class GroupingOption {
        CATEGORY,
        BRAND,
        GENDER,
        AGE_GROUP,
    }

    private val groupingOptionState =
        StockGrouper(groupingOption, stockSource)
    private val codeCache = GtinCodeMap()
    /**
     * Conflated, so only the latest progress fraction is kept and a slow reader skips the ones in
     * between. It is exposed as a ReceiveChannel and cast back to Channel in reportProgress in
     * order to send.
     */
    val stockProcessingChannel: ReceiveChannel<StockProcessingUpdate> = Channel(Channel.CONFLATED)
    private val stockRepository = StockSourceFactory().create(stockSource)

    var stateLiveData: LiveData<ViewState> = MutableLiveData(ViewState.Idle)
        private set

    sealed class ViewState {

        object Idle : ViewState()
        data class Loaded(
            val withArticleData: Boolean,
            val expectedStockPerLocation: Map<String, Int>
        ) : ViewState()
    }

    companion object {
        // Maximum number of GTINs requested from the article repository at once
        private const val QUERY_CHUNK_SIZE = 900
    }

    /**
     * Only the first specification is received; nothing here reads the channel again. Reset starts
     * counting and publishes an empty model with a null location and zero totals.
     */
    init {
        launch {
            when (val specification = expectedStockReceiveChannel.receive()) {
                is StockSpecification.Expected -> onExpectedStock(specification)
                is StockSpecification.WithoutArticles -> onWithoutArticles(specification)
                is StockSpecification.Reset -> {
                    startCounting()
                    stockRepository.publish(DifferenceListInfoModel(null, 0, 0, 0, ConcurrentHashMap(), false))
                }
            }
        }
    }

    override fun infoFor(location: String?): Flow<DifferenceListInfoModel> = stockRepository.infoFor(location)

    /**
     * Cancels the observation and progress channels before the worker scope stops, which ends the
     * for-loops in the three counting coroutines.
     */
    override fun stop() {
        newObservations.cancel()
        invalidatedObservations.cancel()
        stockProcessingChannel.cancel()
        super.stop()
    }

    /**
     * Reads the grouping state right away. withArticleData depends on the LiveData value, which
     * postValue updates on a later main-thread pass.
     */
    fun buildStockState(location: String? = null): DifferenceListInfoModel {
        val group = groupingOptionState.group(location)
        return DifferenceListInfoModel(
            location,
            group.totalMatched,
            group.totalCounted,
            group.totalExpected,
            group.differences,
            stateLiveData.value is ViewState.Loaded
        )
    }

    /**
     * The order matters. Locations are registered before change observation starts. Expected nodes
     * are loaded before counting starts, so incoming reads find their nodes. Example: a location A
     * with quantities 3 and 2 gives A to 5 in the Loaded state.
     */
    private suspend fun onExpectedStock(specification: StockSpecification.Expected) {
        groupingType = specification.groupingBy
        Logger.info("Grouping type set to $groupingType")
        groupingOptionState.setLocations(specification.locations.map { it.location }.toSet())
        observeLocationChanges(!specification.locations.all { it.quantities.isEmpty() })
        loadExpectedStock(specification)
        startCounting()
        val expectedStockPerLocation = specification.locations.associate { locationStock ->
            locationStock.location to locationStock.quantities.sumOf { it.quantity }
        }
        (stateLiveData as MutableLiveData<ViewState>).postValue(
            ViewState.Loaded(groupingOptionState.hasArticleData, expectedStockPerLocation)
        )
        hasPendingChanges = groupingOptionState.hasChanges
    }

    /**
     * Publishes the location once with withArticleData false before any count changes arrive.
     */
    private suspend fun onWithoutArticles(specification: StockSpecification.WithoutArticles) {
        publishInfo(specification.location, false)
        observeLocationChanges()
        startCounting()
    }

    private suspend fun publishInfo(location: String, withArticleData: Boolean) {
        val group = groupingOptionState.group(location)
        stockRepository.publish(
            DifferenceListInfoModel(
                location,
                group.totalMatched,
                group.totalCounted,
                group.totalExpected,
                group.differences,
                withArticleData
            )
        )
    }

    /**
     * The default is evaluated at call time, and that value is used for every publish for as long
     * as the collector runs.
     */
    private fun observeLocationChanges(withArticleData: Boolean = stateLiveData.value is ViewState.Loaded) {
        launch {
            groupingOptionState.changedLocations.collect { location ->
                publishInfo(location, withArticleData)
            }
        }
    }

    /**
     * The three loops run at the same time on the worker dispatcher. Each one ends when its
     * channel is closed or cancelled.
     */
    private fun startCounting() {
        launch { processNewObservations() }
        launch { processStockMovements() }
        launch { processInvalidatedObservations() }
    }

    private suspend fun processInvalidatedObservations() {
        for (observation in invalidatedObservations) {
            decreaseCount(observation)
        }
    }

    private suspend fun processNewObservations() {
        for (observation in newObservations) {
            increaseCount(observation)
        }
    }

    /**
     * Each movement first counts the item at its new location, then removes one count at the
     * previous location.
     */
    private suspend fun processStockMovements() {
        for (elroTor in stockMovementEvents) {
            increaseCount(elroTor.observation)
            // The moved item no longer counts at the location it came from
            decreaseCount(elroTor.observation.copy(location = elroTor.previousLocation))
        }
    }

    /**
     * Progress is cumulative over all locations. Example: 1000 and 500 GTINs give chunks of 900,
     * 100 and 500, reported as 0.6, about 0.667 and 1.0. With no quantities the loop never runs,
     * so there is no division by zero.
     */
    private suspend fun loadExpectedStock(specification: StockSpecification.Expected) {
        val total = specification.locations.sumOf { it.quantities.size }
        var processed = 0
        for (locationStock in specification.locations) {
            for (chunk in locationStock.quantities.chunked(QUERY_CHUNK_SIZE)) {
                val articles = articleRepository.find(ArticleQuery().gtinsIn(chunk.map { it.gtin }))
                groupingOptionState.update(locationStock.location) { group ->
                    addSoldeDor(chunk, articles.associateBy { it.gtin }, group)
                }
                processed += chunk.size
                reportProgress(processed, total)
            }
        }
    }

    /**
     * Adds every GTIN as an expected node with a count of 0. A GTIN with no matching article is
     * still added under its GTIN. In CODE mode the article code is cached so later reads resolve
     * to the same key.
     */
    private suspend fun addSoldeDor(quantities: List<GtinQuantity>, articles: Map<String, Article>, group: GroupNode) {
        for (quantity in quantities) {
            val article = articles[quantity.gtin]
            if (groupingType == GroupingBy.CODE && article != null) {
                val code = article.code
                if (code != null) {
                    codeCache.store(article.gtin, code)
                }
            }
            addArticle(articles[quantity.gtin], quantity.gtin, 0, quantity.quantity, group)
        }
    }

    private suspend fun reportProgress(processed: Int, total: Int) {
        (stockProcessingChannel as Channel<StockProcessingUpdate>).send(StockProcessingUpdate(processed.toDouble() / total))
    }

    /**
     * Reads whose EPC gives no GTIN are dropped. A code with no node is only added as an
     * unexpected article when realtimeEnabled is set; otherwise the read is ignored.
     */
    private suspend fun increaseCount(observation: CountObservation) {
        val code = resolveCode(observation) ?: return
        groupingOptionState.update(observation.location) { group ->
            val node = group.articles[code]
            if (node != null) {
                increase(node, group)
            } else if (realtimeEnabled) {
                addUnexpectedArticle(observation, group)
            }
        }
    }

    /**
     * Only changes existing nodes, then calls group.refresh for that node and code.
     */
    private suspend fun decreaseCount(observation: CountObservation) {
        val code = resolveCode(observation) ?: return
        groupingOptionState.update(observation.location) { group ->
            val node = group.articles[code]
            if (node != null) {
                decrease(node, group)
                group.refresh(node, code)
            }
        }
    }

    /**
     * Matched drops only while counted is not above expected, meaning the removed read was one of
     * the matches. Example: expected 3, counted 2, matched 2 becomes matched 1, counted 1. With
     * expected 3, counted 4, only counted drops. Counted never goes below 0.
     */
    private fun decrease(node: ArticleNode, group: GroupNode) {
        if (node.counted <= node.expected && node.matched > 0) {
            group.addMatched(node, -1)
        }
        if (node.counted > 0) {
            group.addCounted(node, -1)
        }
    }

    /**
     * Matched is capped at expected. Example: with expected 2 and matched 2, a third read raises
     * only counted, to 3.
     */
    private fun increase(node: ArticleNode, group: GroupNode) {
        if (node.matched < node.expected) {
            group.addMatched(node, 1)
        }
        group.addCounted(node, 1)
    }

    /**
     * Falls back to the raw GTIN when no code is found. It returns null only when the EPC gives no
     * GTIN.
     */
    private suspend fun resolveCode(observation: CountObservation): String? {
        val gtin = tdt.toGtin(observation.epc)
        return findCode(gtin) ?: gtin
    }

    /**
     * Checks the cache first, then asks the repository. Lookup errors are logged and give null, so
     * callers fall back to the GTIN.
     */
    private suspend fun findCode(gtin: String?): String? {
        if (gtin == null) {
            return null
        }
        var code: String? = codeCache.lookup(gtin)
        if (code != null) {
            return code
        }
        try {
            val article = articleRepository.find(ArticleQuery().gtins(gtin)).firstOrNull()
            if (article != null) {
                code = cacheCode(article)
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
        return code
    }

    /**
     * In CODE mode an article with a null code stores nothing, so the GTIN is returned. Otherwise
     * skuCode, or the GTIN, is stored and returned.
     */
    private fun cacheCode(article: Article): String {
        if (groupingType == GroupingBy.CODE) {
            val code = article.code
            if (code != null) {
                codeCache.store(article.gtin, code)
            }
        } else {
            codeCache.store(article.gtin, article.skuCode ?: article.gtin)
        }
        return codeCache.lookup(article.gtin) ?: article.gtin
    }

    /**
     * Adds an unknown read with counted 1 and expected 0, even when no article is found. A failed
     * lookup is logged and the read is not added.
     */
    private suspend fun addUnexpectedArticle(observation: CountObservation, group: GroupNode) {
        val gtin = tdt.toGtin(observation.epc)
        try {
            val article = articleRepository.find(ArticleQuery().gtins(gtin!!)).firstOrNull()
            if (article != null) {
                cacheCode(article)
            }
            addArticle(article, gtin, 1, 0, group)
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * The label callback checks the Loaded state lazily, at the moment the group asks for it.
     */
    private suspend fun addArticle(article: Article?, gtin: String, counted: Int, expected: Int, group: GroupNode) {
        val code = displayCode(article, gtin)
        val groupKey = group.groupKeyOf(article)
        val node = group.createArticle(
            code,
            gtin,
            groupKey,
            group.labelOf(article, groupKey) { stateLiveData.value is ViewState.Loaded },
            article
        )
        group.addCounted(node, counted)
        group.addExpected(node, expected)
    }

    /**
     * Uses the same choice of code field as cacheCode. When there is no article, it falls back to
     * the cached or looked-up code, then to the GTIN.
     */
    private suspend fun displayCode(article: Article?, gtin: String): String {
        if (article != null) {
            return when (groupingType) {
                GroupingBy.CODE -> article.code ?: article.gtin
                else -> article.skuCode ?: article.gtin
            }
        }
        return findCode(gtin) ?: gtin
    }
}
