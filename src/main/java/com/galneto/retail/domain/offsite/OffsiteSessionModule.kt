/*
 * Builds and wires the object graph for one offsite RFID session. createSession links the
 * components through coroutine channels: the ReaderOperator feeds CountedStock, and CountedStock's
 * OutputChannels feed JustCountedList, DifferenceList and ObservationPersister. Persisted batches
 * travel on one channel that several components reference. The finished OffsiteSession is
 * registered for the configured activity scope, and the LoadingCoordinator is returned to the
 * caller. createCompositeFilter picks the tag filters from the use case and the config flags.
 */
package com.galneto.retail.domain.offsite

import android.app.Activity
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galneto.retail.architecture.util.coroutines.throttle
import com.galneto.retail.architecture.util.di.ActivityScopedModule
import com.galneto.retail.domain.article.ArticleRepositoryModule
import com.galneto.retail.domain.counting.countedstock.CountedStock
import com.galneto.retail.domain.counting.countedstock.OutputChannels
import com.galneto.retail.domain.counting.differencelist.DifferenceList
import com.galneto.retail.domain.counting.justcountedlist.JustCountedList
import com.galneto.retail.domain.counting.persistence.ObservationInvalidator
import com.galneto.retail.domain.counting.persistence.ObservationPersister
import com.galneto.retail.domain.counting.reader.ReaderOperator
import datecheck.DateChecker
import com.galneto.retail.domain.filters.CompositeFilter
import com.galneto.retail.domain.filters.FilterModule
import com.galneto.retail.domain.observation.ObservationRepositoryModule
import com.galneto.retail.domain.counting.countedstock.CountObservationBatch
import com.galneto.retail.domain.counting.countobservation.CountObservation
import com.galneto.retail.domain.counting.differencelist.DifferenceListStockType
import com.galneto.retail.domain.offsite.filter.OffsiteWhitelistFilter
import com.galneto.retail.domain.offsite.filter.OffsiteWhitelistFilterModule
import com.galneto.retail.domain.offsite.load.LoadingCoordinator
import com.galneto.retail.domain.offsite.repository.OffsiteRepositoryModule
import com.galneto.retail.domain.settings.SettingsRepositoryModule
import com.galneto.retail.dravavex.devices.domain.model.RfidInventoryType
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2
import com.galneto.retail.dravavex.domain.epc.TDTModule
import kotlinx.coroutines.channels.Channel
import kotlin.reflect.KClass

object OffsiteSessionModule : ActivityScopedModule<OffsiteSession>() {
    /**
     * Components are built in dependency order. The returned LoadingCoordinator is not passed to
     * the OffsiteSession, so the caller holds the only reference created here.
     */
    suspend fun createSession(config: Config): LoadingCoordinator {
        // One whitelist instance is used twice: it goes into the composite filter for COUNT and
        // RECEIVE, and it is also handed to the LoadingCoordinator.
        val whitelistFilter = OffsiteWhitelistFilterModule.createOffsiteWhitelistFilter()
        val filter = createCompositeFilter(config, whitelistFilter)
        val observationRepository = ObservationRepositoryModule.provideObservationRepository(config.app)
        // This channel object is shared by CountedStock, LoadingCoordinator, ObservationPersister,
        // ObservationInvalidator and OffsiteSession. It is created without a capacity, so it is a
        // rendezvous channel and each send suspends until a receiver takes the element.
        val incomingObservationsChannel = Channel<CountObservationBatch>()
        // Carries reader output into CountedStock, separate from the persisted-batch channel.
        val incomingObservationsForCountedStockChannel = Channel<CountObservation>()
        val outputChannels = OutputChannels()
        // Carries expected stock from the LoadingCoordinator to the DifferenceList.
        val expectedStockChannel = Channel<DifferenceListStockType>()
        val countedStock = CountedStock(
            incomingObservationsForCountedStockChannel,
            incomingObservationsChannel,
            outputChannels,
            config.countLimit
        )
        val justCountedList = JustCountedList(outputChannels.outgoingNewLocalObservations, 100)
        val articleRepository = ArticleRepositoryModule.getArticleRepository(config.app)
        val tdt = TDTModule.getInstance().provideTDT()
        // Opens its own subscription to the invalidated-observations broadcast, so it receives
        // invalidations independently of other subscribers.
        val differenceList = DifferenceList(
            expectedStockReceiveChannel = expectedStockChannel,
            articleRepository = articleRepository,
            tdt = tdt,
            newObservations = outputChannels.outgoingNewObservations,
            invalidatedObservations = outputChannels.outgoingInvalidatedObservations.openSubscription(),
            allowAddingUnexpectedGtins = true,
            groupingOption = DifferenceList.GroupingOption.CATEGORY,
            stockMovementEvents = outputChannels.outgoingStockMovements,
            settingsRepository = SettingsRepositoryModule.provideRepository(config.app)
        )
        // Reader feedback from CountedStock is throttled to feedbackRateLimitMs. The location is
        // fixed at config.locationId, and countLimit is the same value that CountedStock gets.
        val readerOperator = ReaderOperator(
            countInfo = countedStock.countInfo,
            readerChanges = config.readerChanges as LiveData<RfidReaderV2>,
            output = incomingObservationsForCountedStockChannel,
            readerFeedbackInput = countedStock.outputChannels.outgoingReaderFeedback.throttle(config.feedbackRateLimitMs),
            currentLocation = MutableLiveData(config.locationId),
            filter = filter,
            countLimit = config.countLimit,
            inventoryType = RfidInventoryType.COUNT
        )
        // Receives the DifferenceList's stockProcessingProgress, the shared persisted-batch
        // channel and both filters.
        val loadingCoordinator = LoadingCoordinator(
            useCase = config.useCase,
            locationId = config.locationId,
            offsiteRepository = OffsiteRepositoryModule.createOffsiteRepository(config.app),
            expectedStockChannel = expectedStockChannel,
            expectedStockProcessingChannel = differenceList.stockProcessingProgress,
            observationRepository = observationRepository,
            persistedObservationsToProcess = incomingObservationsChannel,
            filter = filter,
            offsiteWhitelistFilter = whitelistFilter
        )
        // Persists all local observations under the type mapped from the use case; for example,
        // SEND maps to OFFSITE_SEND.
        val observationPersister = ObservationPersister(
            observationType = UseCaseMapper.getObservationTypeFor(config.useCase),
            observationsToPersist = outputChannels.outgoingAllLocalObservations,
            persistedObservations = incomingObservationsChannel,
            observationRepository = observationRepository
        )
        val observationInvalidator = ObservationInvalidator(
            observationRepository = observationRepository,
            persistedObservations = incomingObservationsChannel
        )
        // Uses the same observation repository, filter and TDT instances as the components above.
        // Its offsite repository comes from a second createOffsiteRepository call.
        val offsiteSession = OffsiteSession(
            useCase = config.useCase,
            locationId = config.locationId,
            offsiteRepository = OffsiteRepositoryModule.createOffsiteRepository(config.app),
            observationRepository = observationRepository,
            persistedObservationChanges = incomingObservationsChannel,
            countedStock = countedStock,
            justCountedList = justCountedList,
            differenceList = differenceList,
            readerOperator = readerOperator,
            observationPersister = observationPersister,
            observationInvalidator = observationInvalidator,
            filter = filter,
            tdt = tdt
        )
        // Registers the session with the application for the activity classes in config.scope.
        register(
            config.app,
            offsiteSession,
            config.scope
        )
        return loadingCoordinator
    }

    /**
     * Filters are added in a fixed order: the empty-tag and encoded-GTIN blacklists are always
     * added, the unknown-article blacklist only when ignoreUnknownArticles is set, and the
     * whitelist only for COUNT and RECEIVE. For example, SEND without ignoreUnknownArticles gives
     * two filters, while RECEIVE with it gives four.
     */
    private fun createCompositeFilter(
        config: Config,
        offsiteWhitelistFilter: OffsiteWhitelistFilter
    ): CompositeFilter = buildList {
        add(FilterModule.provideEmptyTagBlacklistFilter())
        add(FilterModule.provideEncodedGtinBlacklistFilter(config.app))
        if (config.ignoreUnknownArticles) add(FilterModule.provideUnknownArticlesBlacklistFilter(config.app))
        if (config.useCase in setOf(UseCase.COUNT, UseCase.RECEIVE)) add(offsiteWhitelistFilter)
    }.let { FilterModule.provideCompositeFilter(it) }

    /**
     * countLimit is passed to both CountedStock and ReaderOperator.
     */
    data class Config(
        val app: Application,
        val useCase: UseCase,
        val locationId: String,
        val scope: Set<KClass<out Activity>>,
        val dateTimeChecker: DateChecker,
        val readerChanges: LiveData<RfidReaderV2?>,
        val ignoreUnknownArticles: Boolean,
        val feedbackRateLimitMs: Long = 100,
        val countLimit: Int,
    )
}
