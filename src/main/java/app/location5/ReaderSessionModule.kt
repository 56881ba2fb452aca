/*
 * Builds a LocationReaderSession for a pickup-in-location task from a Config by wiring filters,
 * channels, counters and view models together. createInterceptor assembles the EPC filter chain
 * from the config flags. createSession passes that chain to both the CycleCounter and the
 * StockLoader, while non-EPC reads get a separate empty composite. One counted-observation channel
 * is handed to both the ObservationCounter and the CycleCounter, and StockLoader events reach the
 * difference list through a sync channel. The finished session is bound to the configured scopes
 * before it is returned.
 */
package app.location5

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import app.action.ActionType
import app.article6.ArticleStore
import app.cache.PageCache
import app.counting2.CycleCounter
import app.flow.throttleChannel
import app.observation2.ObservationChannels
import app.observation2.ObservationCounter
import app.observations.ObservationPersister
import app.rfid.filter.CompositeFilter
import app.rfid.filter.FilterFactory
import app.settings.createSettingsRepository
import app.stock3.StockLoader
import app.stockcount.DifferenceListViewModel
import app.tdt.TdtModuleProvider
import com.galneto.retail.architecture.util.di.DependencyHolder
import kotlinx.coroutines.channels.Channel

object ReaderSessionModule : DependencyHolder<LocationReaderSession>() {

    /**
     * pickupInLocationId serves as the task id, the warehouse id and the StockLoader id.
     * countLimit goes to both counters, and feedbackRateLimitMs is 100 unless set.
     */
    data class Config(
        val app: Application,
        val scope: Set<AppScope>,
        val connectedReader: LiveData<ConnectedReader?>,
        val ignoreUnknownArticles: Boolean,
        val lantaTecByMasterData: Boolean,
        val pickupInLocationId: String,
        val blacklistedStockDispositions: List<String>,
        val feedbackRateLimitMs: Long = 100,
        val countLimit: Int
    )

    private fun createInterceptor(config: Config): CompositeFilter {
        /**
         * Filters run in insertion order. The hex-code and label-absent filters always come first,
         * the sync and article-ignore filters only when their flags are set, and the stock filter
         * with the blacklisted dispositions always comes last. With both flags false the list
         * holds three filters, and with both true it holds five.
         */
        val filters = buildList {
            add(FilterFactory.createHexCodeFilter())
            add(FilterFactory.createLabelAbsentFilter(config.app))
            if (config.ignoreUnknownArticles) {
                add(FilterFactory.createSyncFilter(config.app))
            }
            if (config.lantaTecByMasterData) {
                add(FilterFactory.createArticleIgnoreFilter(config.app))
            }
            add(FilterFactory.createStockFilter(config.blacklistedStockDispositions))
        }

        return FilterFactory.createListFilter(filters)
    }

    suspend fun createSession(config: Config): LocationReaderSession {
        val epcFilter = createInterceptor(config)
        // Non-EPC reads get a composite with no filters at all.
        val nonEpcFilter = CompositeFilter(emptyList())

        // --- CHANNELS ---
        val countedObservationChannel = Channel<CountedObservation>()
        val uncountedObservationChannel = Channel<GeneratedObservation>()
        val observationChannels = ObservationChannels()

        // Built before the CycleCounter because its liveCounts and its persisted output channel
        // are read right below.
        val observationCounter = ObservationCounter(
            countedObservationChannel,
            uncountedObservationChannel,
            observationChannels,
            config.countLimit
        )

        val liveCounts = observationCounter.liveCounts

        // Shares the counted channel with the ObservationCounter and gets the persisted stream
        // throttled with feedbackRateLimitMs. The warehouse id is a fresh MutableLiveData holding
        // the pickup location id.
        val cycleCounter = CycleCounter(
            liveCounts = liveCounts,
            connectedReader = config.connectedReader,
            countedObservations = countedObservationChannel,
            countedWithinRateLimit = observationCounter.outputChannels.persistedChannel.throttleChannel(
                rateLimitInMs = config.feedbackRateLimitMs
            ),
            warehouseId = MutableLiveData(config.pickupInLocationId),
            interceptor = epcFilter,
            countLimit = config.countLimit,
            actionType = ActionType.PICKUPS_HIGH
        )

        // Sync channel and difference list
        val syncChannel = Channel<StockLoaderEvent>()
        val stockManager = ArticleStore.getDatabase(config.app)
        val tdtModule = TdtModuleProvider.getInstance().module
        val settingsRepository = createSettingsRepository(config.app)

        // The StockLoader created below feeds this view model through syncChannel. Local
        // observations arrive directly and persisted ones through broadcastIn on the observation
        // flow, grouped by category as a pickup task.
        val diffListVM = DifferenceListViewModel(
            syncChannel = syncChannel,
            articlesDb = stockManager,
            tdtModule = tdtModule,
            localObservationsChannel = observationChannels.localChannel,
            persistedObservationsChannel = observationChannels.observationFlow.broadcastIn(),
            isPickupTask = true,
            groupBy = DifferenceListViewModel.GroupingOption.CATEGORY,
            settingsRepository = settingsRepository
        )

        // Works from the invalidated-local channel of the shared ObservationChannels.
        val persistWorker = ObservationPersister(observationChannels.invalidatedLocalChannel)

        // Receives the same epcFilter instance as the StockLoader and the CycleCounter, so all
        // three apply one filter chain.
        val session = LocationReaderSession(
            taskId = config.pickupInLocationId,
            diffLogStockLoader = StockLoader(
                config.pickupInLocationId,
                syncChannel,
                epcFilter
            ),
            observationCounter = observationCounter,
            pageCache = PageCache(observationCounter),
            cycleCounter = cycleCounter,
            diffListViewModel = diffListVM,
            persistWorker = persistWorker,
            tdtModule = TdtModuleProvider.getInstance().module,
            epcFilter = epcFilter,
            nonEpcFilter = nonEpcFilter
        )

        // The session's lifetime is tied to config.scope before it is handed to the caller.
        limitInstanceLifetimeToScope(config.app, session, config.scope)

        return session
    }
}
