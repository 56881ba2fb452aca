/*
 * Wires the objects of an expected-stock count and returns them bundled in one
 * StockCountViewModel. One raw-observations channel is handed to both the ObservationCounter and
 * the CycleCounter, and the counter's output channels feed the difference list, the just-counted
 * list and the team count session. Stock movements from ExpectedStockViewModel reach
 * DifferenceListViewModel through a second channel. One CompositeFilter from buildProcessor is
 * shared by the expected-stock view model, the cycle counter and the team session. The session
 * starts only after the view model's lifetime has been tied to the config's scope.
 */
package app.expectedstock5

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.action.ActionType
import app.article6.ArticleStore
import app.counting.CountScope
import app.counting2.CycleCounter
import app.flow3.ChannelThrottle
import app.observation2.ObservationCounter
import app.observation3.JustCountedList
import app.rfid.filter.ArticleFilter
import app.rfid.filter.CompositeFilter
import app.rfid.filter.FilterFactory.INSTANCE as FilterFactory
import app.settings2.SettingsModule
import app.site4.SiteRepositoryProvider
import app.stock.ExpectedStockProvider
import app.stockcount.DifferenceListViewModel
import app.tdt.TdtModuleProvider
import app.teamcount.CountDeltaHandler
import app.teamcount.QueuePruner
import app.teamcount.ResetScheduler
import app.teamcount.SessionModule
import app.teamcount.TeamCountSession
import com.galneto.retail.architecture.util.di.DependencyHolder
import com.galneto.retail.domain.filterbuilder.FilterBuilderModule
import com.galneto.retail.domain.settings.model.Settings
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel

/**
 * Module for expected stock counting.
 */
object ExpectedStockModule : DependencyHolder<StockCountViewModel>() {

    /**
     * Configuration for [initialize].
     */
    data class Config(
        val app: Application,
        val scope: Set<*>,
        val readerChanges: LiveData<ConnectedReaderInfo>,
        val expectedStockMaxAge: Long,
        val ignoreUnknownArticles: Boolean,
        val lantaTecByMasterData: Boolean,
        val feedbackRateLimitMs: Long = 100L,
        val teamCount: TeamCountSession,
        val joiningExistingTeamCountId: String?,
        val countLimit: Int,
    )

    /**
     * Builds the stock count view model, ties it to the config's scope and starts the team count session.
     */
    suspend fun initialize(config: Config): StockCountViewModel {
        /**
         * The module is read once here and passed only to the difference list.
         */
        val tdtModule = TdtModuleProvider.getModuleLazy().module

        // Step 1: Create channels
        val rawObservationsChannel = Channel<MutableList<ObservationDetails>>()

        // Step 2: Create observation counter
        val observationCounter = ObservationCounter(
            rawObservationsChannel,
            outputChannels = config.teamCount.observationChannel,
            limit = config.countLimit
            )

        // Step 3: Create repositories
        val expectedStockRepository = ExpectedStockProvider.instance.createRepository(config.app)
        /**
         * Channel() with no capacity is a rendezvous channel, so a send suspends until the
         * difference list receives. ExpectedStockViewModel only sees it as a SendChannel.
         */
        val filteredMovementsChannel = Channel<MutableList<StockMovement>>()
        /**
         * The article database is used only by the difference list.
         */
        val articleRepository = ArticleStore.instance.getDatabase(config.app)

        // Step 4: Create DifferenceListViewModel
        val differenceVm = DifferenceListViewModel(
            filteredMovementsChannel,
            articleRepository,
            tdtModule,
            rawObservationsStateFlow = observationCounter.outputChannels.rawObservations,
            countsProvider = observationCounter.outputChannels.counts.subscribe(),
            showOvers = SettingsModule.createSettingsRepository(config.app).getSettingValue(Settings.ShowOversInCount),
            currentGroupingOption = DifferenceListViewModel.GroupingOption.CATEGORY,
            countChangeStateFlow = observationCounter.outputChannels.countChanges,
            settingsRepository = SettingsModule.createSettingsRepository(config.app)
        )

        // Step 4.5: Create composite filter processor (needed before ExpectedStockViewModel)
        val facetStore = FilterBuilderModule.getInstanceOrNull()

        /**
         * Null when no filter-builder instance exists; buildProcessor then adds no selection
         * filter. The selections are read once, so the processor reflects them as they are at
         * initialization.
         */
        val snapshottedSelections = facetStore?.snapshotSelections()
        /**
         * Built before ExpectedStockViewModel and CycleCounter because both take this same
         * processor, as does startSession later.
         */
        val processor = buildProcessor(config, snapshottedSelections)

        // Step 4.6: Create the team count helpers
        val site = SiteRepositoryProvider.instance.repository.site
        /**
         * Gets two lambdas: a check that the message repository has zero pending messages, and an
         * action that clears the observation counter.
         */
        val queuePruner = QueuePruner(
            { config.teamCount.messageRepository.pendingCount() == 0 },
            { observationCounter.clear() }
        )
        /**
         * Resets are applied through the team count's message repository.
         */
        val resetScheduler = ResetScheduler({ reset -> config.teamCount.messageRepository.applyReset(reset) })
        /**
         * Its callback prunes first and then schedules a reset, in that order on every call.
         */
        val countDeltaHandler = CountDeltaHandler(
            config.teamCount.messageRepository,
            site,
            {
                queuePruner.prune()
                resetScheduler.schedule()
            }
        )

        // Step 4.7: Create ExpectedStockViewModel
        val expectedStockVm = createExpectedStockViewModel(
            config, expectedStockRepository, filteredMovementsChannel, processor, differenceVm, countDeltaHandler)

        // Step 5: Create the just-counted list and the cycle counter
        val justCounted = createJustCountedList(observationCounter, 100)
        /**
         * Starts with no value. The same instance goes to the CycleCounter and to the
         * StockCountViewModel, so both share one count-change state.
         */
        val countChangeStateFlow = MutableLiveData<CountChangeViewState?>()
        /**
         * Observation feedback is limited by config.feedbackRateLimitMs, which is 100 ms unless
         * the config sets another value.
         */
        val rawObservationsStateFlow = ChannelThrottle.throttleChannelWithDefault(
            observationCounter.outputChannels.observations,
            debounceMillis = config.feedbackRateLimitMs
        )

        /**
         * Receives the same countLimit as the ObservationCounter, so both work against one limit.
         */
        val cycleCounter = CycleCounter(
            observationCounter.countState,
            config.readerChanges,
            rawObservationsChannel,
            rawObservationsStateFlow,
            countChangeStateFlow,
            processor,
            config.countLimit,
            actionType = ActionType.COUNT
        )

        /**
         * Built from the reader changes and the team session's outgoing transport.
         */
        val connectedReaderInfo = createConnectedReaderInfo(config)

        // Step 7: Package everything into the view model
        val viewModel =  StockCountViewModel(
            expectedStockVm,
            config.teamCount,
            observationCounter,
            differenceVm,
            justCounted,
            connectedReaderInfo,
            cycleCounter,
            countChangeStateFlow)

        // Step 8: Tie the view model's lifetime to the scope
        limitInstanceLifetimeToScope(config.app, viewModel, config.scope)

        // Step 9: Start the team count session
        config.teamCount.startSession(
            FilterBuilderModule.hasInstance(),
            observationCounter.outputChannels.teamCounts,
            countDeltaHandler,
            resetScheduler,
            processor = processor,
            )

        /**
         * By this point the scope binding is in place and the session has been started.
         */
        return viewModel
    }

    /**
     * Reads only the config, so it can be called at any point in initialize.
     */
    private fun createConnectedReaderInfo(
        config: Config
    ): ConnectedReaderPresenter {
        return ConnectedReaderPresenter(
            readerChanges = config.readerChanges,
            messageTransport = config.teamCount.messageRepository.outgoing,
            teamCountSession = config.teamCount,
        )
    }

    /**
     * Queries FilterBuilderModule again at call time instead of using the snapshot. With no
     * instance, facetStore and filterConfigLiveData are null and the hierarchy flag is false. The
     * difference list's stockProcessingChannel is passed as a second channel next to the filtered
     * movements.
     */
    private fun createExpectedStockViewModel(
        config: Config,
        expectedStockRepository: IExpectedStockRepository,
        filteredMovementsChannel: SendChannel<MutableList<StockMovement>>,
        processor: CompositeFilter,
        differenceVm: DifferenceListViewModel,
        countDeltaHandler: CountDeltaHandler
    ): ExpectedStockViewModel {
        // The count delta handler passed here is the same object the team session receives in
        // startSession.
        return ExpectedStockViewModel(
            expectedStockRepository,
            filteredMovementsChannel,
            differenceVm.stockProcessingChannel,
            outgoingTeamCount = countDeltaHandler,
            sendMessages = config.teamCount.messageRepository.outgoing,
            teamCountState = config.teamCount.teamInfoLiveData,
            processor = processor,
            sessionConfig = SessionModule.getInstance(),
            useHeirarchyFilter =  FilterBuilderModule.hasInstance(),
            facetStore = FilterBuilderModule.getInstanceOrNull(),
            filterConfigLiveData = FilterBuilderModule.getInstanceOrNull()?.repository,
            joiningSessionId = config.joiningExistingTeamCountId
        )
    }

    /**
     * initialize passes 100 as delayExitMillis.
     */
    private fun createJustCountedList(
        observationCounter: ObservationCounter,
        delayExitMillis: Int,
    ): JustCountedList {
        // Results come from the counter's countResults output, separate from the counts the
        // difference list subscribes to.
        return JustCountedList(
            countsStateFlowResult = observationCounter.outputChannels.countResults,
            delayExitMillis
        )
    }

    /**
     * Builds the composite filter chain from the config and the optional filter-builder selections.
     * The hex code, label and RFID stock filters are always applied; the RFID stock filter comes last.
     */
    private fun buildProcessor(
        config: Config,
        selections: Map<String, Any>?
    ): CompositeFilter {
        // Filters run in the order they are appended. With both flags off and no selections the
        // chain holds three filters; with both flags on and selections present it holds six.
        val filters = mutableListOf<ArticleFilter>()

        // 1. Always filter bad hex codes
        filters.add(FilterFactory.createHexCodeFilter())

        // 2. Always filter articles without labels
        filters.add(FilterFactory.createLabelAbsentFilter(config.app))

        // 3. Filter unknown articles (feature flag)
        if (config.ignoreUnknownArticles) {
            // Added only when config.ignoreUnknownArticles is true.
            filters.add(FilterFactory.createSyncFilter(config.app))
        }

        // 4. Filter by master data (feature flag)
        if (config.lantaTecByMasterData) {
            // Added only when lantaTecByMasterData is set.
            filters.add(FilterFactory.createArticleIgnoreFilter(config.app))
        }

        // 5. Filter-builder property filters and category filter
        if (selections != null) {
            // The selections map given here is the one read at initialization.
            filters.add(FilterFactory.createFilter(config.app, selections))
        }

        // 6. Always validate RFID stock (last in chain)
        filters.add(FilterFactory.createSyneTorFilter())

        // Combines the list into the single CompositeFilter that initialize shares.
        return FilterFactory.createListFilter(filters)
    }
}
