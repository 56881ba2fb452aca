/*
 * Wipes local app data in three ways. clearData suspends through a fixed sequence of repository,
 * preference, memory-store, database and printer clears, without removing the account.
 * resetRegistration clears preferences, drops the databases and removes the account. reset wraps a
 * fuller sequence in an rx Observable that runs it for each subscriber, emitting one null and then
 * completing. Several steps use runBlocking or toBlocking, so the thread running them waits for
 * those steps to finish.
 */
package com.galneto.retail.dravavex.reset

import android.content.Context
import com.galneto.retail.architecture.util.coroutines.CoroutineScopedStoppable
import com.galneto.retail.data.db.DataModule
import com.galneto.retail.data.shipment.shared.model.incoming.UseCase
import com.galneto.retail.domain.article.ArticleRepositoryModule
import com.galneto.retail.domain.assignstatus.AssignStatusRepositoryModule
import com.galneto.retail.domain.capture.repository.CaptureRepositoryModule
import com.galneto.retail.domain.displays.compliance.GardaVioRepositoryModule
import com.galneto.retail.domain.expectedstock.repository.ExpectedStockRepositoryModule
import com.galneto.retail.domain.observation.ObservationRepositoryModule
import com.galneto.retail.domain.refill.RefillSuggestionMemoryStoreModule
import com.galneto.retail.domain.searchlists.repository.SearchListRepositoryModule
import com.galneto.retail.domain.settings.SettingsRepositoryModule
import com.galneto.retail.domain.shipments.destination.DestinationRepositoryModule
import com.galneto.retail.domain.shipments.incoming.repository.ShipmentRepositoryModule
import com.galneto.retail.domain.shipments.lanvaria.LanvaRiaRepositoryModule
import com.galneto.retail.domain.shipments.type.ShipmentTypeRepositoryModule
import com.galneto.retail.domain.site.legacy.SiteRepositoryModule
import com.galneto.retail.domain.site.selectedsite.SelectedSiteRepositoryModule
import com.galneto.retail.domain.sync.log.SyncErrorLogRepositoryModule
import app.storage.StorageHolder
import com.galneto.retail.dravavex.db.workers.di.DravaVexWorkersModule
import com.galneto.retail.dravavex.devices.domain.preferences.ReaderConfigHelperModule
import com.galneto.retail.dravavex.domain.LocationProviderModule
import com.galneto.retail.dravavex.log.ReportingLogger
import com.galneto.retail.dravavex.printer.RfidPrinterConnectorService
import com.galneto.retail.dravavex.register.RegisterHelper
import com.galneto.retail.dravavex.util.image.ImageLoaderModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import rx.Observable
import rx.Subscriber

class DataClearer(context: Context) : CoroutineScopedStoppable(Dispatchers.IO) {

    /**
     * The application context is kept rather than the caller's, so the clearer does not hold on to
     * an activity.
     */
    private val context: Context = context.applicationContext

    /**
     * Steps run one after another in this order, each waiting for the previous one. It leaves
     * workers, image caches, the account and the database files alone; a step that throws stops
     * the ones after it.
     */
    suspend fun clearData() {
        clearAssignStatus()
        deleteGardaVio()
        clearLocalPreferences()
        clearRefillSuggestions()
        clearPrepareTasks()
        deleteExpectedStock()
        deleteIncomingShipments()
        deleteShipmentData()
        deleteCaptures()
        clearSyncLogs()
        invalidateArticles()
        clearObservations()
        clearPrintJobs()
        clearThemes()
        clearPrinterService()
    }

    /**
     * Runs synchronously. Preferences are cleared while the databases are still open, then the
     * databases are closed and dropped, and the account is removed last.
     */
    fun resetRegistration(): Unit {
        clearLocalPreferences()
        resetDatabases()
        removeAccount()
    }

    private fun invalidateArticles() {
        ArticleRepositoryModule.getArticleRepository(context).invalidate()
    }

    private fun clearAssignStatus() {
        AssignStatusRepositoryModule.clear()
    }

    private fun deleteCaptures() {
        CaptureRepositoryModule.createCaptureRepository(context).deleteAllCaptures()
    }

    // The repository only offers a suspending delete, so block until it is done.
    private fun deleteGardaVio() {
        runBlocking {
            GardaVioRepositoryModule.instance.getGardaVioRepository(SiteRepositoryModule.getInstance().createSiteRepository(), context).clearLocalData()
        }
    }

    private suspend fun clearObservations() {
        ObservationRepositoryModule.provideObservationRepository(context).deleteAll()
    }

    private suspend fun clearPrepareTasks() {
        SearchListRepositoryModule.createSearchListRepository(context).deleteAllSearchListData()
    }

    private fun clearPrintJobs() {
        DataModule.getInstance(context).provideDravaVexLegacyDatabase().printJobDao().clearPrintJobs()
    }

    /**
     * Blocks the calling thread until the binder's first emission.
     */
    private fun clearPrinterService() {
        // If the binding completes without emitting, first() throws NoSuchElementException instead
        // of resetting the connection.
        RfidPrinterConnectorService.createBinding(context).toBlocking().first().resetConnection()
    }

    private fun clearRefillSuggestions() {
        RefillSuggestionMemoryStoreModule.getRefillSuggestionMemoryStore().clear()
    }

    private suspend fun clearSyncLogs() {
        SyncErrorLogRepositoryModule.provideSyncLogRepository(context).clearLogs()
    }

    private fun clearThemes() {
        StorageHolder.get(context).storage.clear()
    }

    /**
     * Called only from runReset, after every other step has returned.
     */
    private fun logReset() {
        ReportingLogger.Factory.get().i("App reset OK")
    }

    private fun removeAccount() {
        RegisterHelper.getProviderClient(context).removeAccount()
    }

    private fun stopWorkers() {
        DravaVexWorkersModule.provideDravaVexWorkers(context).stopPeriodicWorkers()
    }

    private fun deleteExpectedStock() {
        ExpectedStockRepositoryModule.getExpectedStockRepositoryAdapter(context).deleteExpectedStock()
    }

    private fun clearImageCaches() {
        val imageLoader = ImageLoaderModule.getImageLoader()
        imageLoader.clearMemoryCache(context)
        imageLoader.clearDiskCache(context)
    }

    private fun deleteIncomingShipments() {
        val shipmentRepositoryModule = ShipmentRepositoryModule
        // Both the incoming-shipments and print use cases get their own repository, and each one
        // deletes its incoming-shipment data.
        shipmentRepositoryModule.provideShipmentRepository(context, UseCase.INCOMING_SHIPMENTS).deleteAllIncomingShipmentRelatedData()
        shipmentRepositoryModule.provideShipmentRepository(context, UseCase.PRINT).deleteAllIncomingShipmentRelatedData()
    }

    private fun deleteShipmentData() {
        DestinationRepositoryModule.provideDestinationRepository(context).deleteAllDestinations()
        LanvaRiaRepositoryModule.provideLanvaRiaRepository(context).deleteAllParcelTemplates()
        ShipmentTypeRepositoryModule.provideShipmentTypesRepository(context).deleteAllShipmentTypes()
        // Fully qualified because the outgoing ShipmentRepositoryModule has the same simple name
        // as the imported incoming one.
        com.galneto.retail.domain.shipments.outgoing.ShipmentRepositoryModule.provideShipmentRepository(context).deleteAllShipmentData()
    }

    /**
     * Shared by clearData, resetRegistration and runReset. Settings and reader preferences are
     * cleared, and both the selected site id and the sub-location id are removed.
     */
    private fun clearLocalPreferences() {
        clearSettings()
        ReaderConfigHelperModule.provideReaderPreferences(context).clear()
        val selectedSiteRepository = SelectedSiteRepositoryModule.provideSelectSiteRepository(context)
        selectedSiteRepository.clearSelectedSiteId()
        selectedSiteRepository.clearSubLocationId()
    }

    private fun clearSettings() {
        SettingsRepositoryModule.provideSettingsClearer(context).clear()
    }

    /**
     * Workers are stopped before anything is cleared, and databases are dropped after the account
     * is removed. The subscriber gets exactly one null item and then completion, only after
     * logReset. If a step throws, neither call here is reached.
     */
    private fun runReset(subscriber: Subscriber<in Void>): Unit {
        stopWorkers()
        clearLocalPreferences()
        clearImageCaches()
        clearThemes()
        removeAccount()
        clearRefillSuggestions()
        resetDatabases()
        clearPrinterService()
        logReset()
        subscriber.onNext(null)
        subscriber.onCompleted()
    }

    private fun resetDatabases() {
        // The database is closed before the location provider refreshes and the databases are
        // dropped. The article repository module is reset only after the drop.
        DataModule.getInstance(context).closeDb()
        LocationProviderModule.getInstance().locationProvider.refresh()
        DataModule.getInstance(context).dropDatabases()
        ArticleRepositoryModule.reset()
    }

    /**
     * The returned Observable does nothing until subscribed, and each subscription runs the whole
     * reset again on the subscribing thread.
     */
    fun reset(): Observable<Void> {
        return Observable.create<Void> { subscriber: Subscriber<in Void> -> runReset(subscriber) }
    }
}
