/*
 * Builds one remove-from-display count by wiring a label filter, a counted stock, a reader
 * operator and an item session, then hands the session to the activity scope. Two channels link
 * the parts: the reader operator and CountedStock share eventsOutputChannel, while CountedStock
 * and the session share eventsInputChannel. CountedStock's countInfo and outputChannels feed both
 * the reader operator and the session. The same filter object goes to the reader operator and to
 * the returned LoadingCoordinator.
 */
package com.galneto.retail.domain.displays.remove

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.galneto.retail.architecture.util.coroutines.throttle
import com.galneto.retail.architecture.util.di.ActivityScopedModule
import com.galneto.retail.domain.article.ArticleRepositoryModule
import com.galneto.retail.domain.articlesessions.scanneditems.ArticleQuantityTransformer
import com.galneto.retail.domain.articlesessions.scanneditems.count.CountedItemsSession
import com.galneto.retail.domain.counting.countedstock.CountObservationBatch
import com.galneto.retail.domain.counting.countedstock.CountedStock
import com.galneto.retail.domain.counting.countedstock.OutputChannels
import com.galneto.retail.domain.counting.countedstock.clearable.LocalStockClearer
import com.galneto.retail.domain.counting.countobservation.CountObservation
import com.galneto.retail.domain.counting.reader.ReaderOperator
import com.galneto.retail.domain.filters.FilterModule
import com.galneto.retail.domain.move.load.LoadingCoordinator
import com.galneto.retail.dravavex.devices.domain.model.RfidInventoryType
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2
import com.galneto.retail.dravavex.domain.epc.TDTModule
import kotlinx.coroutines.channels.Channel
import kotlin.reflect.KClass

/**
 * The session of the remove-from-display flow: a count of the labels read at [Config.locationId]
 * (empty tags and encoded GTINs left out). It lives as long as one of [Config.postScanActivities].
 */
object RemoveDisplaySessionModule : ActivityScopedModule<CountedItemsSession>() {

    /**
     * Both CountedStock and ReaderOperator receive this value, so the stock and the reader share
     * one limit.
     */
    private const val COUNT_LIMIT = 10_000
    /**
     * Only the outgoing reader feedback goes through throttle with this interval; observations and
     * count info are not throttled here.
     */
    private const val FEEDBACK_RATE_LIMIT_MS = 100L

    data class Config(
        val context: Context,
        val locationId: String,
        val postScanActivities: Set<KClass<out Activity>>,
        val rfidReader: LiveData<RfidReaderV2?>
    )

    /**
     * Creates and registers the session; its filter loads in the background, which the returned
     * coordinator reports once started.
     */
    suspend fun createSession(config: Config): LoadingCoordinator {
        /**
         * The repositories and the registration get the application context, so nothing here keeps
         * the Activity from config. A context whose applicationContext is not an Application makes
         * the cast throw ClassCastException.
         */
        val app = config.context.applicationContext as Application
        val filter = FilterModule.provideCompositeFilter(listOf(
            FilterModule.provideEmptyTagBlacklistFilter(),
            FilterModule.provideEncodedGtinBlacklistFilter(app)
        ))
        // The reader operator takes readers only; no reader yet is no change.
        val reader = MediatorLiveData<RfidReaderV2>().apply {
            // Null readers are dropped, so the last real reader stays current. For example, reader
            // A, then null, still leaves A as the value.
            addSource(config.rfidReader) { it?.let { reader -> value = reader } }
        }

        /**
         * Both are rendezvous channels (no capacity), so each sender suspends until the other side
         * receives.
         */
        val eventsInputChannel = Channel<CountObservationBatch>()
        val eventsOutputChannel = Channel<CountObservation>()
        /**
         * The fresh OutputChannels is read back through countedStock.outputChannels for the reader
         * feedback and the new observations.
         */
        val countedStock = CountedStock(eventsOutputChannel, eventsInputChannel, OutputChannels(), COUNT_LIMIT)
        /**
         * The location is a fixed LiveData, so every read of this session counts at
         * config.locationId.
         */
        val readerOperator = ReaderOperator(
            countedStock.countInfo,
            reader,
            eventsOutputChannel,
            countedStock.outputChannels.outgoingReaderFeedback.throttle(FEEDBACK_RATE_LIMIT_MS),
            MutableLiveData(config.locationId),
            filter,
            COUNT_LIMIT,
            inventoryType = RfidInventoryType.REMOVE_DISPLAY
        )
        /**
         * LocalStockClearer wraps the same countedStock, so clearing through the session empties
         * the stock the reader fills.
         */
        val session = CountedItemsSession(
            ArticleQuantityTransformer(ArticleRepositoryModule.getArticleRepository(app)),
            countedStock.countInfo,
            eventsInputChannel,
            countedStock.outputChannels.outgoingNewObservations,
            readerOperator,
            LocalStockClearer(countedStock),
            TDTModule.getInstance().provideTDT()
        )
        /**
         * The session is registered before the coordinator is returned.
         */
        register(app, session, config.postScanActivities)
        return LoadingCoordinator(filter)
    }
}
