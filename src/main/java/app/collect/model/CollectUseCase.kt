/*
 * Builds one collect session from app-wide modules and a flow's Config. A single CollectSession
 * store is fed by three collectors (RFID identify, RFID inventory and barcode scanning), which
 * share one coroutine scope and one reader flow. Each item offered to the store passes the
 * encoding-GTIN check, the article-existence check and then the config's verifiers, and the store
 * counts it against the limit. The returned DefaultCollectSession holds the store, the collectors
 * and the scope together.
 */
package app.collect.model

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import app.action.ActionType
import app.article6.ArticleStore
import app.collect2.ArticleQuantityTransformer
import app.collect2.CollectSession
import app.domain.encoding.ArticleExistenceChecker
import app.domain.encoding.EncodingGtinCheck
import app.rfid.filter.ArticleFilter2
import app.scan2.ScanSessionManager
import app.settings2.SettingsModule
import app.tagging.DataSource
import app.tdt.TdtModuleProvider
import bibs.BibsSource
import collect.CollectScanner
import collect.IdentifyCollector
import collect.InventoryCollector
import com.galneto.retail.domain.collect.CollectPresenter
import com.galneto.retail.domain.collect.DefaultCollectSession
import com.galneto.retail.domain.articlesessions.scanneditems.identify.IdentifyObservation
import com.galneto.retail.domain.articlesessions.scanneditems.identify.IdentifyResultInterpreter
import com.galneto.retail.domain.identify.session.IdentifySessionModule
import com.galneto.retail.domain.settings.SettingsRepositoryModule
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2
import com.galneto.retail.hal.DeviceManager
import com.galneto.retail.hal.feedback.FeedbackModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import mellemex.MelleMexFactory

/**
 * Builds the collect session of one flow: RFID inventory, RFID identify and barcode input feeding
 * one collect store. The move flow, the change-status flow and the outgoing shipment scan use it.
 */
object CollectUseCase {

    /**
     * create casts connectedReader to LiveData of RfidReaderV2, and scanners and readers to Flows
     * of sets of BibsSource and DataSource. These casts are unchecked, so other element types fail
     * only when values are read. A limit of Int.MAX_VALUE leaves the count uncapped, and
     * repeatDelayMillis goes only to the identify collector.
     */
    data class Config(
        val app: Application,
        val scope: Set<*>,
        val deviceManager: DeviceManager,
        val connectedReader: LiveData<*>,
        val scanners: Flow<*>,
        val readers: Flow<*>,
        val actionType: ActionType,
        val filter: ArticleFilter2,
        val limit: Int = Int.MAX_VALUE,
        val repeatDelayMillis: Long = 0,
        val verifiers: List<ArticleApplier> = emptyList(),
    )

    /**
     * The session starts paused in manual mode; its owner picks the input mode. Stopping it ends
     * all three collectors.
     */
    @Suppress("UNCHECKED_CAST")
    fun create(config: Config): CollectPresenter {
        val app = config.app
        /**
         * Each session gets its own scope. With a SupervisorJob, a failing child coroutine does
         * not cancel the other collectors' coroutines in the same scope.
         */
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        val tdt = TdtModuleProvider.getInstance().module
        val articles = ArticleStore.getDatabase(app)
        val encodingGtins = SettingsModule.createSettingsRepository(app).getSettingValue(Settings.ProgramEncodingGtins)

        // Every added item is checked in this order: no encoding GTIN, a known article, then the
        // flow's own verifiers.
        val checks = listOf(EncodingGtinCheck(encodingGtins), ArticleExistenceChecker(articles)) + config.verifiers
        /**
         * This one store is the sink that all three collectors below write into.
         */
        val collectStore = CollectSession(config.limit, checks, ArticleQuantityTransformer(articles), tdt)

        val readerLiveData = config.connectedReader as LiveData<RfidReaderV2>
        /**
         * Eagerly starts collecting the reader LiveData at once in the session scope. The state
         * holds null until a reader is connected, so collectors read the current reader or null
         * without waiting for a subscriber.
         */
        val reader = readerLiveData.asFlow().stateIn(scope, SharingStarted.Eagerly, null)
        val identifySession = IdentifySessionModule.provideIdentifySession(readerLiveData)
        /**
         * The channel has the default rendezvous capacity, so a send suspends until it is
         * received. The same channel is given to the interpreter and to the identify collector.
         */
        val observations = Channel<Result<IdentifyObservation>>()
        val interpreter = IdentifyResultInterpreter(
            observations,
            identifySession.identifiedResults,
            SettingsRepositoryModule.provideRepository(app),
            IdentifyResultInterpreter.Config(true, true),
        )
        val identify = IdentifyCollector(
            collectStore, reader, identifySession, interpreter, observations, config.filter, tdt, config.repeatDelayMillis, scope,
        )
        val inventory = InventoryCollector(collectStore, reader, config.actionType, config.filter, tdt, scope)
        /**
         * These are unchecked casts of the Config's loosely typed flows.
         */
        val barcodes = ScanSessionManager(config.scanners as Flow<Set<BibsSource>>, config.readers as Flow<Set<DataSource>>)
        val feedback = FeedbackModule.createDeviceFeedback(app, config.deviceManager)
        val barcode = CollectScanner(collectStore, barcodes, MelleMexFactory.create(app), scope, feedback)

        /**
         * limitedParallelism(1) is a view of Dispatchers.Default that runs at most one task at a
         * time, so work the session sends there is serialized.
         */
        return DefaultCollectSession(identify, inventory, barcode, collectStore, scope, Dispatchers.Default.limitedParallelism(1))
    }
}
