/*
 * Builds a pickups counting session by wiring an RFID reader, counted stock, a difference list and
 * an in-memory observation store together through coroutine channels, then registers the session
 * for a set of activities. createFilter builds one composite tag filter, and createSession shares
 * that single instance with the reader operator, the loading coordinator and the session. Data
 * flows from the reader operator into CountedStock through a shared channel, and CountedStock's
 * output channels then feed the difference list and the observation store.
 */
package com.galneto.retail.domain.pickups.session

import android.app.Activity
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galneto.retail.architecture.util.coroutines.throttle
import com.galneto.retail.architecture.util.di.ActivityScopedModule
import com.galneto.retail.domain.article.ArticleRepositoryModule
import com.galneto.retail.domain.counting.countedstock.CountObservationBatch
import com.galneto.retail.domain.counting.countedstock.CountedStock
import com.galneto.retail.domain.counting.countedstock.OutputChannels
import com.galneto.retail.domain.counting.countedstock.clearable.LocalStockClearer
import com.galneto.retail.domain.counting.countobservation.CountObservation
import com.galneto.retail.domain.counting.differencelist.DifferenceList
import com.galneto.retail.domain.counting.differencelist.DifferenceListStockType
import com.galneto.retail.domain.counting.persistence.InMemoryObservationStore
import com.galneto.retail.domain.counting.reader.ReaderOperator
import com.galneto.retail.domain.filters.CompositeFilter
import com.galneto.retail.domain.filters.Filter
import com.galneto.retail.domain.filters.FilterModule
import com.galneto.retail.domain.pickups.load.LoadingCoordinator
import com.galneto.retail.domain.settings.SettingsRepositoryModule
import com.galneto.retail.dravavex.devices.domain.model.RfidInventoryType
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2
import com.galneto.retail.dravavex.domain.epc.TDTModule
import kotlinx.coroutines.channels.Channel
import kotlin.reflect.KClass

object PickupsSessionModule : ActivityScopedModule<PickupsSession>() {

    /**
     * Delegates are added in a fixed order, giving three filters, or four when unknown articles
     * are ignored.
     */
    private fun createFilter(config: Config): CompositeFilter {
        val delegateFilters = ArrayList<Filter>()
        delegateFilters.add(FilterModule.provideEmptyTagBlacklistFilter())
        delegateFilters.add(FilterModule.provideEncodedGtinBlacklistFilter(config.app))
        // When ignoreUnknownArticles is false, no unknown-article filter is added, so the
        // composite holds three delegates.
        if (config.ignoreUnknownArticles) {
            delegateFilters.add(FilterModule.provideUnknownArticlesBlacklistFilter(config.app))
        }
        delegateFilters.add(
            FilterModule.provideEntireStoreStockBlacklistFilter(
                config.blacklistedStockDispositions
            )
        )
        return FilterModule.provideCompositeFilter(delegateFilters)
    }

    /**
     * Creates a [PickupsSession] and registers it for the activities in [Config.scope].
     */
    suspend fun createSession(config: Config): PickupsSession {

        val filter = createFilter(config)

        // This is a separate, initially empty composite, unrelated to filter, and is handed to the
        // session as its last argument.
        val filterState = CompositeFilter(listOf())


        // The first channel is passed to both CountedStock and ReaderOperator, which links them;
        // the second is passed only to CountedStock here.
        val outgoingReaderFeedbackAfterScope = Channel<CountObservation>()
        val loadingUpdatesFromLocalStorage = Channel<CountObservationBatch>()

        val outputChannels = OutputChannels()
        val countedStock = CountedStock(
            outgoingReaderFeedbackAfterScope,
            loadingUpdatesFromLocalStorage,
            outputChannels,
            config.countLimit
        )
        // The operator reads countedStock's count info and receives its reader feedback throttled
        // by feedbackRateLimitMs, which is 100 ms unless overridden. It wraps the location id in a
        // MutableLiveData and gets the same countLimit as CountedStock.
        return ReaderOperator(
            countedStock.countInfo,
            config.connectedReader,
            outgoingReaderFeedbackAfterScope,
            countedStock.outputChannels.outgoingReaderFeedback.throttle(config.feedbackRateLimitMs),
            MutableLiveData(config.pickupInLocationId),
            filter,
            config.countLimit,
            RfidInventoryType.PICKUPS_MAX,
        ).let { operator ->
            val differenceListInputChannel = Channel<DifferenceListStockType>()

            // This repository is used only by the difference list below.
            val cachedRepository = ArticleRepositoryModule.getArticleRepository(config.app)
            //main difference list
            val differenceList = DifferenceList(
                differenceListInputChannel,
                cachedRepository,
                TDTModule.getInstance().provideTDT(),
                outputChannels.outgoingNewObservations,
                outputChannels.outgoingInvalidatedObservations.openSubscription(),
                true,
                DifferenceList.GroupingOption.CATEGORY,
                settingsRepository = SettingsRepositoryModule.provideRepository(config.app),
            )
            // The store is fed from the channel that carries all local observations from
            // CountedStock.
            val observationStore = InMemoryObservationStore(outputChannels.outgoingAllLocalObservations)
            // The loading coordinator gets the difference list's input channel, so whatever it
            // sends there reaches the difference list.
            val pickupsSession = PickupsSession(
                locationId = config.pickupInLocationId,
                loadingCoordinator = LoadingCoordinator(
                    config.pickupInLocationId,
                    differenceListInputChannel,
                    filter,
                ),
                countedStock,
                LocalStockClearer(countedStock),
                operator,
                differenceList,
                observationStore,
                TDTModule.getInstance().provideTDT(),
                filter,
                filterState,
            )
            // The session is registered for the activities in config.scope before it is returned
            // to the caller.
            register(config.app, pickupsSession, config.scope)
            pickupsSession
        }
    }

    /**
     * All fields except feedbackRateLimitMs must be supplied; countLimit bounds both the counted
     * stock and the reader operator.
     */
    data class Config(
        val app: Application,
        val scope: Set<KClass<out Activity>>,
        val connectedReader: LiveData<RfidReaderV2>,
        val ignoreUnknownArticles: Boolean,
        val pickupInLocationId: String,
        val blacklistedStockDispositions: List<String>,
        val feedbackRateLimitMs: Long = 100,
        val countLimit: Int,
    )
}
