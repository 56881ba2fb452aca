/*
 * Gathers counts, versions and small summaries from many injected DAOs and repositories, each
 * through its own suspend function. Every function switches to the injected dispatcher with
 * withContext, makes one or a few reads, and returns the value either as-is or passed through a
 * mapper or a details object. The class holds no mutable fields, so the functions share no state
 * and none of them depends on another having run first.
 */
package app.di

import app.article6.SyncController
import app.capture2.CaptureType
import app.database2.DatabaseHealth
import app.database3.RecordKind
import databasemapping.DatabaseDetailsMapper
import app.expectedstock8.ExpectedStockDao
import app.observation.ObservationDaoBase
import app.offsite.OffsiteActionType
import app.printdb.PrintDatabaseDetails
import app.shipment.dao.DestinationDao
import app.shipment.dao.LanvaRiaDao
import app.shipment.dao.ShipmentTypeDao
import app.shipment.dao2.SgtinDao
import app.shipment.dao2.ShipmentDao
import app.shipment.dao2.ShipmentSummaryDao
import app.shipment3.PriraLorDao
import app.shipment3.GalteRiaDao
import app.shipment3.JalbeVelDao
import app.shipment3.ShipmentSgtinDao
import app.storage3.OrganizationDao
import app.storage3.StoreDao
import capture.dao.CaptureDao
import capture.mapping.CaptureRequestMapper
import com.galneto.retail.data.dravavex.SiteDao
import com.galneto.retail.data.print.db.model.PrintTaskStatus
import gardavio.db.GardaVioDao
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import print.queue.PrintDao
import queuedmessage.QueuedMessageDao
import searchlist.db.SearchListDao

/**
 * Return types are inferred from the DAO calls, so changing a DAO's return type quietly changes
 * the public signature of the matching function. captureTypeMapper and coroutineDispatcher have
 * defaults; passing a test dispatcher in place of Dispatchers.IO makes every read run on it.
 */
internal class LocalDataStore(
    private val articleRepository: SyncController,
    private val gardaVioDao: GardaVioDao,
    private val expectedStockDao: ExpectedStockDao,
    private val teamCountMessageDao: QueuedMessageDao,
    private val searchListsDao: SearchListDao,
    private val organizationDao: OrganizationDao,
    private val sendShipmentDao: ShipmentDao,
    private val sendShipmentSummaryDao: ShipmentSummaryDao,
    private val lanvaRiaDao: LanvaRiaDao,
    private val sendShipmentSgtinDao: SgtinDao,
    private val destinationDao: DestinationDao,
    private val shipmentTypesDao: ShipmentTypeDao,
    private val priraLorNoticeDao: JalbeVelDao,
    private val priraLorDao: PriraLorDao,
    private val priraLorContentDao: ShipmentSgtinDao,
    private val localGalteRiaDao: GalteRiaDao,
    private val observationDao: ObservationDaoBase,
    private val captureDao: CaptureDao,
    private val captureTypeMapper: CaptureRequestMapper = CaptureRequestMapper(),
    private val databaseDiagnosticsDao: DatabaseHealth,
    private val storeDao: StoreDao,
    private val databaseDetailsMapper: DatabaseDetailsMapper,
    private val siteDao: SiteDao,
    private val printDao: PrintDao,
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    suspend fun fetchSite() = withContext(coroutineDispatcher) {
        return@withContext siteDao.getAllSites()
    }

    /**
     * Converts captureType through captureTypeMapper to an event type and returns captureDao's
     * count for that type; nothing is written here.
     */
    suspend fun insertCapture(captureType: CaptureType) = withContext(coroutineDispatcher) {
        return@withContext captureDao.countCaptures(captureTypeMapper.toEventType(captureType))
    }

    suspend fun fetchGardaVio() = withContext(coroutineDispatcher) {
        return@withContext gardaVioDao.count()
    }

    /**
     * Calls clearCache() on the controller on every invocation and keeps only barcodeCount from
     * its result; fetchArticleSummary makes the same call and keeps isReady, so asking for both
     * means two separate calls.
     */
    suspend fun fetchArticles() = withContext(coroutineDispatcher) {
        return@withContext articleRepository.clearCache().barcodeCount
    }

    suspend fun fetchExpectedStockCount() = withContext(coroutineDispatcher) {
        return@withContext expectedStockDao.countExpectedStock()
    }

    /**
     * This and the next function both query priraLorContentDao and differ only in the DAO method
     * used, countAll versus countDistinct.
     */
    suspend fun fetchPriraLorCount() = withContext(coroutineDispatcher) {
        return@withContext priraLorContentDao.countAll()
    }

    suspend fun fetchPriraLorTotal() = withContext(coroutineDispatcher) {
        return@withContext priraLorContentDao.countDistinct()
    }

    suspend fun fetchLocalReceivedCount() = withContext(coroutineDispatcher) {
        return@withContext localGalteRiaDao.countSgtins()
    }

    suspend fun fetchLocalReceivedItems() = withContext(coroutineDispatcher) {
        return@withContext localGalteRiaDao.count()
    }

    suspend fun fetchReceivedShipmentNotices() = withContext(coroutineDispatcher) {
        return@withContext priraLorNoticeDao.count()
    }

    suspend fun fetchReceiveShipmentsByStatus() = withContext(coroutineDispatcher) {
        return@withContext priraLorContentDao.countPending()
    }

    suspend fun fetchPriraLorContents() = withContext(coroutineDispatcher) {
        return@withContext priraLorContentDao.countErrors()
    }

    suspend fun fetchPriraLorContentList() = withContext(coroutineDispatcher) {
        return@withContext priraLorDao.countShipments()
    }

    /**
     * Passes the enum constant's name as a string, so the stored type values must match
     * OffsiteActionType names exactly; renaming a constant changes which rows are counted.
     */
    suspend fun fetchObservationsByType(offsiteActionType: OffsiteActionType) =
        withContext(coroutineDispatcher) {
            return@withContext observationDao.countByType(offsiteActionType.name)
        }

    suspend fun fetchCaptureTypes() = withContext(coroutineDispatcher) {
        return@withContext sendShipmentSgtinDao.count4()
    }

    suspend fun fetchDatabaseDiagnostics() = withContext(coroutineDispatcher) {
        return@withContext sendShipmentSummaryDao.count5()
    }

    suspend fun fetchCaptureCount() = withContext(coroutineDispatcher) {
        return@withContext sendShipmentDao.count3()
    }

    /**
     * version is a property read, yet it still runs inside withContext, so the getter executes on
     * the dispatcher like the function calls.
     */
    suspend fun fetchSearchListVersion() = withContext(coroutineDispatcher) {
        return@withContext searchListsDao.version
    }

    suspend fun fetchObservationSummary() = withContext(coroutineDispatcher) {
        return@withContext searchListsDao.countSearchLists()
    }

    suspend fun fetchOrganizationCount() = withContext(coroutineDispatcher) {
        return@withContext destinationDao.getCount()
    }

    /**
     * totalCount here and size in the next function are both property reads on lanvaRiaDao.
     */
    suspend fun fetchShipmentTypes() = withContext(coroutineDispatcher) {
        return@withContext lanvaRiaDao.totalCount
    }

    suspend fun fetchShipmentTypeCount() = withContext(coroutineDispatcher) {
        return@withContext lanvaRiaDao.size
    }

    suspend fun fetchStoreCount() = withContext(coroutineDispatcher) {
        return@withContext shipmentTypesDao.count
    }

    suspend fun fetchSiteCount() = withContext(coroutineDispatcher) {
        return@withContext storeDao.count()
    }

    suspend fun fetchPrintCount() = withContext(coroutineDispatcher) {
        return@withContext teamCountMessageDao.count
    }

    /**
     * Yields -1 when load() returns null or when organizationId is null, so callers must treat -1
     * as meaning no organization is stored; for example, an empty table gives null from load() and
     * therefore -1.
     */
    suspend fun fetchDestinationId() = withContext(coroutineDispatcher) {
        return@withContext organizationDao.load()?.organizationId ?: -1
    }

    /**
     * Makes seven reads in a row: total tasks, job count, then one count per status in the order
     * QUEUED, PRINTING, PAUSED, CANCELLED, FINISHED. The arguments are positional, so their order
     * must match the PrintDatabaseDetails constructor. Unlike the other functions there is no
     * return@withContext; the constructed object is the lambda's last expression and so becomes
     * the result.
     */
    suspend fun fetchPrintStatusCounts() = withContext(coroutineDispatcher) {
        PrintDatabaseDetails(
            printDao.printTasksCount,
            printDao.getPrintJobsCount(),
            printDao.countPrintTasks(PrintTaskStatus.QUEUED),
            printDao.countPrintTasks(PrintTaskStatus.PRINTING),
            printDao.countPrintTasks(PrintTaskStatus.PAUSED),
            printDao.countPrintTasks(PrintTaskStatus.CANCELLED),
            printDao.countPrintTasks(PrintTaskStatus.FINISHED)
        )
    }

    /**
     * Runs inspect for recordKind, then hands the raw result to databaseDetailsMapper; both steps
     * run on the dispatcher.
     */
    suspend fun fetchSearchResults(recordKind: RecordKind) = withContext(coroutineDispatcher) {
        return@withContext databaseDetailsMapper.map(
            databaseDiagnosticsDao.inspect(
                recordKind
            )
        )
    }

    /**
     * Makes the same clearCache() call as fetchArticles but keeps only isReady from the returned
     * object.
     */
    suspend fun fetchArticleSummary() = withContext(coroutineDispatcher) {
        return@withContext articleRepository.clearCache().isReady
    }
}
