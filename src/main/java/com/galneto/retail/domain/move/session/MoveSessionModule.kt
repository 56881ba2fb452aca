/*
 * Builds a move-mode counting session and returns a LoadingCoordinator for the caller to start.
 * One CompositeFilter from MoveFilterProvider is shared by the ReaderOperator and the coordinator.
 * CountedStock is wired to the ReaderOperator through the CountObservation channel and to the
 * CountedItemsSession through the CountObservationBatch channel. It also shares its countInfo with
 * both. The finished session is registered against the activity classes in the config.
 */
package com.galneto.retail.domain.move.session

import android.app.Activity
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galneto.retail.architecture.util.coroutines.throttle
import com.galneto.retail.architecture.util.di.ActivityScopedModule
import com.galneto.retail.domain.article.ArticleRepositoryModule
import com.galneto.retail.domain.articlesessions.scanneditems.ArticleQuantityTransformer
import com.galneto.retail.domain.articlesessions.scanneditems.count.CountedItemsSession
import com.galneto.retail.domain.counting.countedstock.CountedStock
import com.galneto.retail.domain.counting.countedstock.OutputChannels
import com.galneto.retail.domain.counting.countedstock.clearable.LocalStockClearer
import com.galneto.retail.domain.counting.countobservation.CountObservation
import com.galneto.retail.domain.counting.countedstock.CountObservationBatch
import com.galneto.retail.domain.counting.reader.ReaderOperator
import com.galneto.retail.domain.move.load.LoadingCoordinator
import com.galneto.retail.dravavex.devices.domain.model.RfidInventoryType
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2
import com.galneto.retail.dravavex.domain.epc.TDTModule
import kotlinx.coroutines.channels.Channel
import kotlin.reflect.KClass

object MoveSessionModule : ActivityScopedModule<CountedItemsSession>() {

    /**
     * countLimit is passed to both CountedStock and ReaderOperator. feedbackRateLimitMs throttles
     * only the reader feedback flow, and scope lists the activities the session is registered for.
     */
    data class Config(
            val app: Application,
            val scope: Set<KClass<out Activity>>,
            val connectedReader: LiveData<RfidReaderV2>,
            val moveToLocationId: String,
            val ignoreUnknownArticles: Boolean,
            val feedbackRateLimitMs: Long = 100,
            val countLimit: Int
    )

    /**
     * Create a new count session. Filter will be loaded asynchronously.
     */
    suspend fun createSession(config: Config): LoadingCoordinator {
        val appContext = config.app.applicationContext
        val filterProvider = MoveFilterProvider(appContext, config.ignoreUnknownArticles, config.moveToLocationId)
        /**
         * The coordinator receives this same instance, so the status it reports belongs to the
         * filter the reader actually applies.
         */
        val countFilter = filterProvider.provideFilters()

        /**
         * Both channels are created without a capacity, so they are rendezvous channels. A send
         * suspends until the other side receives.
         */
        val eventsInputChannel = Channel<CountObservationBatch>()
        val eventsOutputChannel = Channel<CountObservation>()
        val outputChannels = OutputChannels()
        val countedStock = CountedStock(eventsOutputChannel, eventsInputChannel, outputChannels, config.countLimit)

        /**
         * The target location is wrapped in a LiveData that never changes, so it stays
         * moveToLocationId for the whole session.
         */
        val readerOperator = ReaderOperator(
                countedStock.countInfo,
                config.connectedReader,
                eventsOutputChannel,
                countedStock.outputChannels.outgoingReaderFeedback.throttle(config.feedbackRateLimitMs),
                MutableLiveData(config.moveToLocationId),
                countFilter,
                config.countLimit,
                inventoryType = RfidInventoryType.MOVE)

        /**
         * LocalStockClearer wraps the same CountedStock, so clearing through the session resets
         * the stock that the reader feeds.
         */
        val countedItemsSession = CountedItemsSession(
                ArticleQuantityTransformer(ArticleRepositoryModule.getArticleRepository(config.app)),
                countedStock.countInfo,
                eventsInputChannel,
                countedStock.outputChannels.outgoingNewObservations,
                readerOperator,
                LocalStockClearer(countedStock),
                TDTModule.getInstance().provideTDT())

        /**
         * Loading is not started here, so the caller must call startLoading before loadingStatus
         * receives any value.
         */
        val loadingCoordinator = LoadingCoordinator(countFilter)
        register(config.app, countedItemsSession, config.scope)

        /**
         * Only the coordinator is returned, and the session object is handed only to register.
         */
        return loadingCoordinator
    }
}
