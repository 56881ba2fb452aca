/*
 * Assembles an offsite stock-counting session from a Config by building an article filter
 * pipeline, creating the channels that link counting, buffering, syncing and the difference list,
 * and passing them into the view models. execute builds the whitelist filter and pipeline first,
 * then gives the same pipeline, observation repository and channels to several components so they
 * share one data path. The StockCountViewModel is handed with config.scope to
 * limitInstanceLifetimeToScope, and only the OffsiteStockViewModel is returned.
 */
package app.inventory.sync

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.action.ActionType
import app.article6.ArticleStore
import app.counting2.CycleCounter
import app.flow3.throttleChannel
import app.observation2.ObservationChannels
import app.observation2.ObservationCounter
import app.observation3.JustCountedList
import app.observations.ObservationBuffer
import app.observations.ObservationSyncer
import app.offsite3.SyneTorRepositoryFactory
import app.processing2.OffsiteStockViewModel
import app.rfid.filter.ArticleFilter2
import app.rfid.filter.CompositeFilter
import app.rfid.filter.FilterFactory
import app.rfid7.ExpectedShipmentProvider
import app.rfid7.OffsiteWhitelistFilter
import app.settings2.SettingsModule
import app.stockcount.DifferenceListViewModel
import app.tdt.TdtModuleProvider
import com.galneto.retail.architecture.util.di.DependencyHolder
import datecheck.DateChecker
import kotlinx.coroutines.channels.Channel
import observation.ObservationProvider

object InventorySync : DependencyHolder() {

    /**
     * countLimit goes to both ObservationCounter and CycleCounter, feedbackRateLimitMs (default
     * 100) sets the throttle on persisted feedback to CycleCounter, and scope is used only when
     * limiting the StockCountViewModel lifetime.
     */
    data class Config(
        val app: Application,
        val useCase: OffsiteUseCase,
        val locationId: String,
        val scope: Set<String>,
        val dateTimeChecker: DateChecker,
        val readerChanges: LiveData<*>,
        val ignoreUnknownArticles: Boolean,
        val lantaTecByMasterData: Boolean,
        val feedbackRateLimitMs: Long = 100,
        val countLimit: Int
    )

    /**
     * Filters are added in a fixed order: hex code and label-absent always, then optional ones.
     * For example, useCase COUNT with both flags false yields hex code, label-absent and
     * whitelist, three filters, which createListFilter combines.
     */
    private fun buildPipeline(
        config: Config,
        whitelistFilter: OffsiteWhitelistFilter
    ): CompositeFilter {
        val filters = mutableListOf<ArticleFilter2>().apply {
            add(FilterFactory.createHexCodeFilter())
            add(FilterFactory.createLabelAbsentFilter(config.app))
            if (config.ignoreUnknownArticles) {
                add(FilterFactory.createSyncFilter(config.app))
            }
            if (config.lantaTecByMasterData) {
                add(FilterFactory.createArticleIgnoreFilter(config.app))
            }
            // The whitelist applies only to COUNT and RECEIVE; any other use case skips it.
            if (listOf(OffsiteUseCase.COUNT, OffsiteUseCase.RECEIVE).contains(config.useCase)) {
                add(whitelistFilter)
            }
        }
        return FilterFactory.createListFilter(filters)
    }

    suspend fun execute(config: Config): OffsiteStockViewModel {
        // The same whitelist instance is later handed to OffsiteStockViewModel, so it works with
        // the filter the pipeline uses.
        val whitelistFilter = ExpectedShipmentProvider.createExpectedShipment()
        val pipeline = buildPipeline(config, whitelistFilter)
        val observationRepository = ObservationProvider.create(config.app)
        // Channel() with no capacity is a rendezvous channel, so each send suspends until a
        // receiver takes the value.
        val abcChannel = Channel<List<Observation>>()
        val obsChannel = Channel<Observation>()
        val observationChannels = ObservationChannels()
        val syneTorUpdateChannel = Channel<List<SyneTorResponse>>()
        // This is the same instance as abcChannel, not a new channel; ObservationCounter,
        // OffsiteStockViewModel, ObservationBuffer and ObservationSyncer all share it.
        val observationCountsChannel = abcChannel
        // Fixed at 100 for JustCountedList and independent of config.countLimit.
        val limit = 100
        val observationCounterChannels = ObservationCounter(
            obsChannel,
            abcChannel,
            observationChannels,
            config.countLimit,
        )
        val justCountedList = JustCountedList(
            observationChannels.invalidatedPersistedChannel,
            limit
        )
        val articleRepository = ArticleStore.getDatabase(config.app)
        val tdtModule = TdtModuleProvider.instance.tdtModule
        // syneTorUpdateChannel is also passed to OffsiteStockViewModel, which links the two view
        // models.
        val differenceListViewModel = DifferenceListViewModel(
            syneTorUpdateChannel,
            articleRepository,
            tdtModule,
            observationChannels.localChannel,
            observationChannels.observationFlow.s(),
            true,
            DifferenceListViewModel.GroupingOption.CATEGORY,
            settingsRepository = SettingsModule.createSettingsRepository(config.app),
        )
        // Persisted feedback is throttled by feedbackRateLimitMs, the location is wrapped in a new
        // MutableLiveData, and the action is COUNT whatever the use case.
        val cycleCounter = CycleCounter(
            observationCounterChannels.liveCounts,
            config.readerChanges,
            obsChannel,
            observationCounterChannels.outputChannels.persistedChannel.throttleChannel(config.feedbackRateLimitMs),
            MutableLiveData(config.locationId),
            pipeline,
            config.countLimit,
            ActionType.COUNT,
        )
        // Receives the difference list's stockProcessingChannel, so it depends on
        // differenceListViewModel being built first.
        val inventoryViewModel = OffsiteStockViewModel(
            config.useCase,
            config.locationId,
            SyneTorRepositoryFactory.createRepository(config.app),
            syneTorUpdateChannel,
            differenceListViewModel.stockProcessingChannel,
            observationRepository,
            observationCountsChannel,
            pipeline,
            whitelistFilter
        )
        val observationBuffer = ObservationBuffer(
            UseCaseMapper.toOffsiteType(config.useCase),
            observationChannels.invalidatedLocalChannel,
            observationCountsChannel,
            observationRepository,
        )
        val observationSyncer = ObservationSyncer(
            observationRepository,
            observationCountsChannel
        )
        val stockCountViewModel = StockCountViewModel(
            config.useCase,
            config.locationId,
            SyneTorRepositoryFactory.createRepository(config.app),
            observationRepository,
            obsChannel,
            observationCounterChannels,
            justCountedList,
            differenceListViewModel,
            cycleCounter,
            observationBuffer,
            observationSyncer,
            pipeline,
            tdtModule = tdtModule
        )
        // stockCountViewModel is not returned; it is passed here with config.scope instead.
        config.app.limitInstanceLifetimeToScope(stockCountViewModel, config.scope)
        return inventoryViewModel
    }
}
