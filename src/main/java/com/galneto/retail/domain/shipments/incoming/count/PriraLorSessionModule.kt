/*
 * Builds the counting pipeline for receiving an incoming shipment at one location. Reader, counted
 * stock, lists, persistence and filtering are wired together through coroutine channels created
 * here. persistChannel is shared by CountedStock, the persister, the invalidator, the session and
 * the coordinator. One OutputChannels instance fans CountedStock's results out to the lists and
 * the persister. The session is registered for the configured activities, and the caller receives
 * only the LoadingCoordinator that feeds expected stock in.
 */
package com.galneto.retail.domain.shipments.incoming.count

import android.app.Activity
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galneto.retail.architecture.util.coroutines.throttle
import com.galneto.retail.architecture.util.di.ActivityScopedModule
import com.galneto.retail.data.shipment.shared.model.incoming.UseCase
import com.galneto.retail.domain.article.ArticleRepositoryModule
import com.galneto.retail.domain.counting.countedstock.CountObservationBatch
import com.galneto.retail.domain.counting.countedstock.CountedStock
import com.galneto.retail.domain.counting.countedstock.OutputChannels
import com.galneto.retail.domain.counting.countobservation.CountObservation
import com.galneto.retail.domain.counting.differencelist.DifferenceList
import com.galneto.retail.domain.counting.differencelist.DifferenceListStockType
import com.galneto.retail.domain.counting.justcountedlist.JustCountedList
import com.galneto.retail.domain.counting.persistence.ObservationInvalidator
import com.galneto.retail.domain.counting.persistence.ObservationPersister
import com.galneto.retail.domain.counting.reader.ReaderOperator
import datecheck.DateChecker
import com.galneto.retail.domain.filters.CompositeFilter
import com.galneto.retail.domain.filters.Filter
import com.galneto.retail.domain.filters.FilterModule
import com.galneto.retail.domain.observation.ObservationRepository
import com.galneto.retail.domain.observation.ObservationRepositoryModule
import com.galneto.retail.domain.observation.model.ObservationType
import com.galneto.retail.domain.settings.SettingsRepositoryModule
import com.galneto.retail.domain.shipments.incoming.repository.FinishedShipmentsRepository
import com.galneto.retail.domain.shipments.incoming.repository.ShipmentRepository
import com.galneto.retail.domain.shipments.incoming.repository.ShipmentRepositoryModule
import com.galneto.retail.dravavex.devices.domain.model.RfidInventoryType
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2
import com.galneto.retail.dravavex.domain.epc.TDTModule
import kotlinx.coroutines.channels.Channel
import kotlin.reflect.KClass

object PriraLorSessionModule : ActivityScopedModule<PriraLorSession>() {

    /**
     * Each call builds a fresh set of channels and components. The session is registered before
     * the coordinator is returned, so a caller holding only the coordinator still has a registered
     * session behind it.
     */
    suspend fun createSession(config: Config): LoadingCoordinator {
        val filter = createFilter(config)

        val receivedObservationRepository: ObservationRepository =
            ObservationRepositoryModule.provideObservationRepository(config.app)


        // Channel() with no capacity is a rendezvous channel, so every send here suspends until a
        // receiver takes the batch; sender and receiver must both be running for the pipeline to
        // move.
        val persistChannel = Channel<CountObservationBatch>()
        // ReaderOperator sends its observations into this channel and CountedStock receives them
        // from it.
        val newLocalObservationChannel: Channel<CountObservation> = Channel()
        // This single instance is handed to CountedStock and then read by JustCountedList,
        // DifferenceList, ReaderOperator and ObservationPersister, so they all see the same
        // counted output.
        val outputChannels = OutputChannels()

        // Only DifferenceList and LoadingCoordinator receive this channel: the coordinator sends the
        // expected stock on it and the difference list reads it.
        val expectedStockChannel: Channel<DifferenceListStockType> = Channel()
        // config.countLimit is passed here and to ReaderOperator, so both work with the same
        // limit.
        val countedStock = CountedStock(
            newLocalObservationChannel,
            persistChannel,
            outputChannels,
            config.countLimit,
        )
        // JustCountedList reads only outgoingNewLocalObservations, while DifferenceList below
        // reads outgoingNewObservations.
        val justCountedList = JustCountedList(outputChannels.outgoingNewLocalObservations, 100)


        val articleRepository = ArticleRepositoryModule.getArticleRepository(config.app)

        val tdt = TDTModule.instance.provideTDT()
        // The subscription to invalidated observations is opened now, at construction, rather than
        // when the list starts consuming. Unexpected GTINs may be added to the list, and rows are
        // grouped by category.
        val differenceList = DifferenceList(
            expectedStockChannel,
            articleRepository,
            tdt,
            outputChannels.outgoingNewObservations,
            invalidatedObservations = outputChannels.outgoingInvalidatedObservations.openSubscription(),
            allowAddingUnexpectedGtins = true,
            groupingOption = DifferenceList.GroupingOption.CATEGORY,
            settingsRepository = SettingsRepositoryModule.provideRepository(config.app)
        )

        // Reader feedback from CountedStock is throttled to config.feedbackRateLimitMs, which
        // defaults to 100 ms. The location is wrapped in a MutableLiveData that is set once to
        // config.locationId and never changed here.
        val readerOperator = ReaderOperator(
            countInfo = countedStock.countInfo,
            readerChanges = config.readerChanges as LiveData<RfidReaderV2>,
            output = newLocalObservationChannel,
            readerFeedbackInput = countedStock.outputChannels.outgoingReaderFeedback.throttle(config.feedbackRateLimitMs),
            currentLocation = MutableLiveData(config.locationId),
            filter = filter,
            countLimit = config.countLimit,
            inventoryType = RfidInventoryType.RECEIVE_SHIPMENT,
        )

        val shipmentRepository: ShipmentRepository = ShipmentRepositoryModule.provideShipmentRepository(
                config.app,
                UseCase.INCOMING_SHIPMENTS,
        )

        // The tracker follows the difference-list info flow for config.locationId only. The same
        // tracker instance is passed to both the session and the coordinator.
        val expectedUntaggedItemTracker = ExpectedUntaggedItemTracker(
            shipmentRepository,
            differenceList.getDifferenceListInfoFlow(config.locationId),
        )

        // The persister takes every local observation from outgoingAllLocalObservations and writes
        // stored batches back onto the shared persistChannel.
        val observationPersister = ObservationPersister(
            observationType = ObservationType.INCOMING_SHIPMENT,
            observationsToPersist = outputChannels.outgoingAllLocalObservations,
            persistedObservations = persistChannel,
            observationRepository = receivedObservationRepository,
        )

        // The invalidator uses the same repository and the same persistChannel as the persister,
        // so both act on one stream of persisted batches.
        val observationInvalidator = ObservationInvalidator(
            observationRepository = receivedObservationRepository,
            persistedObservations = persistChannel,
        )

        // config.shippingNoticeExpirationInDays is the only setting passed here apart from the
        // application.
        val finishedShipmentsRepository: FinishedShipmentsRepository = ShipmentRepositoryModule.provideFinishShipmentRepository(
                config.app,
                config.shippingNoticeExpirationInDays
        )

        // The session receives the same filter and tdt instances that ReaderOperator and
        // DifferenceList use.
        val priraLorSession = PriraLorSession(
            config.locationId,
            shipmentRepository,
            finishedShipmentsRepository,
            receivedObservationRepository,
            persistChannel,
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

        // The coordinator observes differenceList.stockProcessingProgress, so it can follow how
        // far the expected stock it sent on expectedStockChannel has been processed.
        val loadingCoordinator = LoadingCoordinator(
            priraLorSession,
            shipmentRepository,
            expectedStockChannel,
            differenceList.stockProcessingProgress,
            receivedObservationRepository,
            persistChannel,
            filter,
            expectedUntaggedItemTracker,
        )


        // config.scope is the set of activity classes the session is scoped to.
        register(config.app, priraLorSession, config.scope)

        return loadingCoordinator
    }

    /**
     * Filters are added in a fixed order before being combined: empty tags, encoded GTINs, unknown
     * articles if enabled, the entire-store stock dispositions from config, and nearby stores. For
     * example, ignoreUnknownArticles = false yields four backing filters, while true yields five.
     */
    private fun createFilter(config: Config): CompositeFilter {
        val backingFilters = mutableListOf<Filter>()
        backingFilters.add(FilterModule.provideEmptyTagBlacklistFilter())
        backingFilters.add(FilterModule.provideEncodedGtinBlacklistFilter(config.app))
        if(config.ignoreUnknownArticles) {
            backingFilters.add(FilterModule.provideUnknownArticlesBlacklistFilter(config.app))
        }
        backingFilters.add(FilterModule.provideEntireStoreStockBlacklistFilter(
                config.blacklistedStockDispositions))
        backingFilters.add(FilterModule.provideNearbyStoresStockBlacklistFilter(config.app))
        return FilterModule.provideCompositeFilter(backingFilters)
    }

    /**
     * @param dateTimeChecker The date time checker
     * @param blacklistedStockDispositions List of blacklisted stock dispositions
     */
    data class Config(
        val app: Application,
        val locationId: String,
        val scope: Set<KClass<out Activity>>,
        val dateTimeChecker: DateChecker,
        val readerChanges: LiveData<RfidReaderV2?>,
        val expectedStockMaxAge: Long,
        val shippingNoticeExpirationInDays: Int,
        val ignoreUnknownArticles: Boolean,
        val blacklistedStockDispositions: List<String>,
        val feedbackRateLimitMs: Long = 100,
        val countLimit: Int,
    )
}
