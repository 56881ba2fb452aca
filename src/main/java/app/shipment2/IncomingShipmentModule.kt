/*
 * Builds the object graph for counting an incoming shipment and returns a monitor wrapped around
 * it. A single composite filter is built first, and the same instance goes to the cycle counter,
 * the view model and the monitor. Several channels are then created and each is handed to more
 * than one component, so those components share them. The persisted-changes channel is written by
 * the buffer and read by the counter, syncer, view model and monitor. The counter's throttled
 * output feeds the cycle counter, and the receiver channel links the difference list to the
 * monitor. Only the view model's lifetime is bound to the given scope.
 */
package app.shipment2

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.action.ActionType
import app.article6.ArticleStore
import app.counting.CountScope
import app.counting2.CycleCounter
import app.flow3.ChannelThrottle
import app.observation2.ObservationChannels
import app.observation2.ObservationCounter
import app.observation3.JustCountedList
import app.observations.ObservationBuffer
import app.observations.ObservationSyncer
import app.rfid.filter.CompositeFilter
import app.rfid.filter.FilterFactory
import app.settings2.createSettingsRepository
import app.shipment.incoming.ShipmentRepositoryFactory.INSTANCE as ShipmentRepositoryFactory
import app.stockcount.DifferenceListViewModel
import app.tdt.TdtModuleProvider
import com.galneto.retail.architecture.util.di.DependencyHolder
import datecheck.DateChecker
import kotlinx.coroutines.channels.Channel
import observation.ObservationProvider
import rfid.observation.ObservationType
import zaltenex.ShipmentAction

object IncomingShipmentModule : DependencyHolder<IncomingShipmentViewModel>() {
    data class Config(val app: Application,
                      val locationId: String,
                      val scope: Set<CountScope>,
                      val dateTimeChecker: DateChecker,
                      val readerChanges: LiveData<ReaderStatus>,
                      val expectedStockMaxAge: Long,
                      val shippingNoticeExpirationInDays: Int,
                      val ignoreUnknownArticles: Boolean,
                      val lantaTecByMasterData: Boolean,
                      val blacklistedStockDispositions: List<String>,
                      val feedbackRateLimitMs : Long = 100L,
                      val countLimit: Int)

    /**
     * Always starts with the hex-code and label-absent filters, adds the sync and article-ignore
     * filters only when their flags are set, and always ends with the stock filter and the RFID
     * filter. For example, with both flags false the list holds four filters, and with both true
     * it holds six, in the order shown. The list is then merged into one filter.
     */
    private fun buildSyncQuery(config: Config): CompositeFilter {
        val query = mutableListOf(
                FilterFactory.createHexCodeFilter(),
                FilterFactory.createLabelAbsentFilter(config.app)
        )

        if (config.ignoreUnknownArticles) {
            query.add(FilterFactory.createSyncFilter(config.app))
        }
        if (config.lantaTecByMasterData) {
            query.add(FilterFactory.createArticleIgnoreFilter(config.app))
        }
        query.add(FilterFactory.createStockFilter(config.blacklistedStockDispositions))
        query.add(FilterFactory.createRfidFilter(config.app, true))
        return FilterFactory.createListFilter(query)
    }

    /**
     * Returns the monitor rather than the view model, so callers reach the view model through the
     * monitor. Every channel and repository created here is a single instance shared by the
     * components that receive it. Replacing one in one constructor call would cut that link
     * between components.
     */
    suspend fun createViewModel(config: Config): ShipmentsStockMonitor {
        val filter = buildSyncQuery(config)
        val observationRepository = ObservationProvider.create(config.app)
        // Written by the observation buffer and read by the counter, syncer, view model and
        // monitor, which makes it the main "observations were persisted" signal.
        val persistedObservationChanges = Channel<Int>()
        // Links the counter to the cycle counter only.
        val justPersistedObservationChanges = Channel<Int>()
        val channels = ObservationChannels()
        // Given to the difference list and also to the monitor, so the two exchange values through
        // it.
        val observationReceiver = Channel<Int>()
        // The same countLimit is also passed to the cycle counter below, so both components work
        // against one limit.
        val countedStock = ObservationCounter(justPersistedObservationChanges, persistedObservationChanges, channels, config.countLimit)
        val justCountedList = JustCountedList(channels.invalidatedPersistedChannel, 100)
        val articleRepository = ArticleStore.getDatabase(config.app)
        val tdt = TdtModuleProvider.getInstance5().module
        val differenceList = DifferenceListViewModel(observationReceiver,
                articleRepository,
                tdt,
                channels.localChannel,
                channels.observationFlow.updates(),
                sticky = true,
                groupBy = DifferenceListViewModel.GroupingOption.CATEGORY,
                settingsRepository = createSettingsRepository(config.app))
        // Counter output reaches the cycle counter only after throttling by feedbackRateLimitMs,
        // which defaults to 100 ms when the config does not set it.
        val throttledChannel = ChannelThrottle.throttleChannel(countedStock.outputChannels.subscribe(), config.feedbackRateLimitMs)
        // The location is wrapped in a new MutableLiveData that nothing here updates afterwards,
        // so the cycle counter sees a fixed location.
        val readerOperator = CycleCounter(
                countedStock.liveCounts,
                config.readerChanges, justPersistedObservationChanges, throttledChannel, MutableLiveData(config.locationId),
                filter, config.countLimit, ActionType.RECEIVE_SHIPMENT)
        val shipmentRepository = ShipmentRepositoryFactory.createRepository(config.app, ShipmentAction.INCOMING_SHIPMENTS)
        // Takes the difference flow for this location at creation time.
        val expectedUntaggedItemTracker = AdditionalItemsViewModel(
                shipmentRepository,
                differenceList.findDifference(config.locationId))
        // Reads from the invalidated local channel and writes to persistedObservationChanges, so
        // this is where counted observations become persisted ones.
        val observationPersister = ObservationBuffer(ObservationType.INCOMING_SHIPMENT, channels.invalidatedLocalChannel, persistedObservationChanges, observationRepository)
        val observationInvalidator = ObservationSyncer(observationRepository, persistedObservationChanges)
        val finishedShipmentsRepository = ShipmentRepositoryFactory.createShipmentViewModel(config.app, config.shippingNoticeExpirationInDays)
        val viewModel = IncomingShipmentViewModel(
                config.locationId,
                shipmentRepository,
                finishedShipmentsRepository,
                observationRepository,
                persistedObservationChanges,
                countedStock,
                justCountedList,
                differenceList,
                readerOperator,
                observationPersister,
                observationInvalidator,
                filter,
                expectedUntaggedItemTracker,
                tdt = tdt
        )
        val monitor = ShipmentsStockMonitor(
                viewModel,
                shipmentRepository,
                observationReceiver,
                differenceList.getStockProcessingChannel(),
                observationRepository,
                persistedObservationChanges,
                filter,
                expectedUntaggedItemTracker)

            // Binds only the view model to config.scope, while the monitor is returned to the
            // caller unbound. Stopping the view model also stops the components it holds.
            limitInstanceLifetimeToScope(config.app ,viewModel, config.scope)
        return monitor
    }

}
