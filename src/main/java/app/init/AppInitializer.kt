/*
 * Wipes locally held app state: caches, stored captures, shipment, refill, observation and print
 * data, preferences, storage and the printer connection. runInitialization runs a fixed series of
 * these clears in order on the caller's coroutine. clearSession clears preferences, closes and
 * deletes all app databases and removes the registered account. createStartup returns an
 * Observable that, on each subscription, cancels syncs, clears preferences, image caches and
 * storage, removes the account, deletes the databases, resets the printer and then emits one Unit.
 * Each helper reaches its store through a static factory or holder using the application context,
 * which is the only state the class keeps.
 */
package app.init

import android.content.Context
import app.flow3.ScopedWorker
import app.searchlists.SearchListProvider
import app.settings2.SettingsHashStoreFactory
import app.settings2.SettingsModule
import app.sync.SyncErrorLogMapperFactory
import app.sync.work.SyncWorkSchedulerFactory
import app.crashreporting.Logger
import app.database.AppDatabases
import app.displays.compliance.GardaVioModule
import app.epc.state.RetailComponent
import com.galneto.retail.dravavex.util.image.ImageLoaderModule
import app.location.LocationProvider
import observation.ObservationProvider
import app.refill.RefillRepositoryFactory
import app.shipment.incoming.ShipmentRepositoryFactory
import zaltenex.ShipmentAction
import com.galneto.retail.domain.site.legacy.SiteRepositoryModule
import app.stock.ExpectedStockProvider
import app.article6.ArticleStore
import app.storage.StorageHolder
import capture.CaptureFactory
import com.galneto.retail.dravavex.printer.RfidPrinterConnectorService
import com.galneto.retail.dravavex.register.RegisterHelper
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import reader.selection.ReaderSelectionFactory
import site.selection.SiteSelectionPreferencesFactory
import shipment.ShipmentDatabaseModule
import com.galneto.retail.domain.shipments.outgoing.ShipmentRepositoryModule
import com.galneto.retail.domain.shipments.type.ShipmentTypeRepositoryModule
import com.galneto.retail.domain.shipments.lanvaria.LanvaRiaRepositoryModule

class AppInitializer(context: Context) : ScopedWorker(Dispatchers.Default) {
    /**
     * The application context is kept instead of the one passed in, so holding this object does
     * not keep an Activity alive.
     */
    private val appContext: Context = context.applicationContext

    /**
     * Only some steps suspend. refreshComplianceRules and prepareDatabase use runBlocking, and
     * startRfidPrinter waits for a binder, so the calling thread is blocked at those steps. A
     * throw from any step skips every later step.
     */
    suspend fun runInitialization() {
        clearCaches()
        refreshComplianceRules()
        initNetworkServices()
        prepareDatabase()
        fetchRemoteConfig()
        initAnalyticsTracker()
        startSyncTasks()
        startBackgroundWorkers()
        flushCaptureQueue()
        syncSettings()
        initSessionManager()
        syncCatalog()
        shutdownSession()
        clearOfflineData()
        startRfidPrinter()
        reserveSlot()
    }

    /**
     * Unlike runInitialization, this deletes the databases and removes the device account.
     * initNetworkServices first syncs settings and then clears the reader, site and settings-hash
     * preferences.
     */
    fun clearSession() {
        initNetworkServices()
        clearUserData()
        unregisterDevice()
    }

    private fun initSessionManager() {
        ArticleStore.getDatabase(appContext).invalidateCache()
    }

    private fun clearCaches(): Unit {
        RetailComponent.FACTORY.get(appContext).repository.clear()
    }

    private fun flushCaptureQueue(): Unit {
        CaptureFactory.create(appContext).deleteAllCaptures()
    }

    private fun clearUserData(): Unit {
        // Open databases are closed first and deleted last, and the location repository refresh
        // runs between those two steps.
        val appDatabases = AppDatabases.appDatabases
        appDatabases.get(appContext).closeOpenDatabases()

        LocationProvider.getInstance().createRepository().refresh()

        appDatabases.get(appContext).deleteAllDatabases()
        ArticleStore.reset()
    }

    private fun reserveSlot(): Unit {
    }

    private fun refreshComplianceRules() {
        // runBlocking holds this thread until the compliance repository, built on a new site
        // repository, has cleared its local data.
        runBlocking {
            GardaVioModule.getInstance()
                .createRepository(
                    SiteRepositoryModule
                        .getInstance()
                        .createSiteRepository(), appContext
                ).clearLocalData()
        }
    }

    private fun initAnalyticsTracker() {
        ExpectedStockProvider.instance.createService(appContext).refreshExpectedStock()
    }

    private fun initLogging() {
        ImageLoaderModule.getImageLoader().clearDiskCache(appContext)
        ImageLoaderModule.getImageLoader().clearMemoryCache(appContext)
    }

    private fun startSyncTasks() {
        ShipmentRepositoryFactory
            .INSTANCE.createRepository(appContext, ShipmentAction.INCOMING_SHIPMENTS)
            .clearCaches()
        ShipmentRepositoryFactory.INSTANCE.createRepository(appContext, ShipmentAction.PRINT).clearCaches()
    }

    private suspend fun syncCatalog(): Unit {
        ObservationProvider.INSTANCE.create(appContext).deleteAll()
    }

    private fun startBackgroundWorkers() {
        ShipmentDatabaseModule
            .create(appContext).clearDestinations()
        LanvaRiaRepositoryModule.provideLanvaRiaRepository(appContext).deleteAllParcelTemplates()
        ShipmentTypeRepositoryModule.provideShipmentTypesRepository(appContext).deleteAllShipmentTypes()
        ShipmentRepositoryModule.provideShipmentRepository(appContext).deleteAllShipmentData()
    }

    private fun initNetworkServices() {
        // Settings are synchronized before the preference stores below are cleared.
        initDataStore()
        ReaderSelectionFactory.createPreferences(appContext).clear()
        SiteSelectionPreferencesFactory.create(appContext).apply {
            clearSelectedSite()
            clearSubLocationId()
        }
        SettingsHashStoreFactory.INSTANCE.create(appContext).clear()
    }

    private suspend fun fetchRemoteConfig() {
        SearchListProvider.createRepository(appContext).clearCache()
    }

    private fun shutdownSession() {
        AppDatabases.appDatabases.get(appContext)
            .getPrintDatabase()
            .printDao()
            .deleteAll()
    }

    private fun startRfidPrinter() {
        // This is an RxJava 1 Observable, unlike the RxJava 3 one that createStartup returns.
        // toBlocking().first() waits for the first binder and throws if the binding completes
        // without emitting one.
        val connectorService: rx.Observable<RfidPrinterConnectorService.PrinterBinder>
                = RfidPrinterConnectorService.createBinding(appContext)
        val binder: RfidPrinterConnectorService.PrinterBinder =
            connectorService.toBlocking().first()
        binder.resetConnection()
    }

    private fun prepareDatabase() {
        // runBlocking makes the suspending delete of refill suggestions finish before the next
        // step runs.
        runBlocking {
            val refillRepository = RefillRepositoryFactory.createRefillRepository(appContext)
            refillRepository.deleteAllRefillSuggestions(null)
        }
    }

    private fun initDataStore() {
        SettingsModule.createSettingsSynchronizer(appContext).sync()
    }

    private suspend fun syncSettings() {
        SyncErrorLogMapperFactory.INSTANCE.createMapper(appContext).clearLogs()
    }

    private fun clearOfflineData() {
        StorageHolder.get(appContext).getStorage().clear()
    }

    private fun logResetOk() {
        Logger.LoggerHolder.getInstance().info("App reset OK")
    }

    private fun unregisterDevice(): Unit {
        RegisterHelper.getProviderClient(appContext).removeAccount()
    }

    /**
     * Emits a single Unit and then completes. An exception thrown by any step reaches the
     * subscriber as onError through Observable.create, and the later steps are skipped.
     */
    private fun runStartupSequence(subscriber: ObservableEmitter<Any>) {
        // All sync work is cancelled first, before any store is cleared.
        clearLocalData()
        initNetworkServices()
        initLogging()
        clearOfflineData()
        unregisterDevice()
        prepareDatabase()
        clearUserData()
        startRfidPrinter()
        reserveSlot()
        logResetOk()
        // This is reached only if every step above returned normally.
        subscriber.onNext(Unit)
        subscriber.onComplete()
    }

    private fun clearLocalData(): Unit {
        SyncWorkSchedulerFactory.create(appContext).cancelAllSyncs()
    }

    fun createStartup(): Observable<Any> {
        // The Observable is cold, so runStartupSequence runs again for each subscriber. It runs on
        // the subscribing thread unless a scheduler is applied.
        return Observable.create<Any> { runStartupSequence(it) }
    }
}
