/*
 * Collects read-only diagnostic figures, mostly record counts, from the article repository and
 * about two dozen DAOs, plus the organization id and details for a chosen database. Each public
 * function is a suspend call that switches to the injected dispatcher and then makes a single
 * repository, DAO or mapper call, or a DAO call passed through a mapper. The class holds no
 * mutable state, so calls are independent and can run in any order or concurrently. Results come
 * back as plain values or one mapped model, with a -1 fallback when no organization is stored.
 */
package com.galneto.retail.domain.diagnostics

import capture.dao.CaptureDao
import queuedmessage.QueuedMessageDao as QueuedMessagesDao
import com.galneto.retail.data.diagnostics.db.DatabaseDiagnosticsDao
import com.galneto.retail.data.diagnostics.db.model.Databases
import gardavio.db.GardaVioDao
import com.galneto.retail.data.expectedstock.db.dao.ExpectedStockDao
import com.galneto.retail.data.dravavex.PrintJobDao
import com.galneto.retail.data.dravavex.SiteDao
import app.observation.ObservationDaoBase as ObservationDao
import com.galneto.retail.data.observation.db.entity.ObservationDataType
import com.galneto.retail.data.organization.db.dao.OrganizationDao
import app.storage3.StoreDao
import com.galneto.retail.data.searchlists.db.dao.SearchListsDao
import com.galneto.retail.data.shipment.db.dao.DestinationDao
import com.galneto.retail.data.shipment.db.dao.LanvaRiaDao
import com.galneto.retail.data.shipment.db.dao.ShipmentTypesDao
import com.galneto.retail.data.shipment.db.dao.incoming.LocalGalteRiaDao
import com.galneto.retail.data.shipment.db.dao.incoming.ShipmentContentDao
import com.galneto.retail.data.shipment.db.dao.incoming.JalbeVelDao
import com.galneto.retail.data.shipment.db.dao.outgoing.ShipmentDao
import com.galneto.retail.data.shipment.db.dao.outgoing.ShipmentSgtinDao
import com.galneto.retail.data.shipment.db.dao.outgoing.ShipmentSummaryDao
import com.galneto.retail.domain.article.ArticleRepository
import com.galneto.retail.domain.capture.mapper.CaptureMapper
import app.capture2.CaptureType
import com.galneto.retail.domain.diagnostics.mapper.DatabaseDetailsMapper
import com.galneto.retail.domain.diagnostics.model.DatabaseDetailsModel
import com.galneto.retail.dravavex.domain.model.PrintJobStatus

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Every dependency is injected through the constructor. The capture mapper and the dispatcher have
 * defaults, and the dispatcher is Dispatchers.IO unless one is passed in. Because
 * captureTypeMapper sits in the middle of the list, a caller that keeps its default must pass
 * every later argument by name.
 */
class DiagnosticsRepository(
    private val articleRepository: ArticleRepository,
    private val gardaVioDao: GardaVioDao,
    private val expectedStockDao: ExpectedStockDao,
    private val teamCountMessageDao: QueuedMessagesDao,
    private val searchListsDao: SearchListsDao,
    private val organizationDao: OrganizationDao,
    private val sendShipmentDao: ShipmentDao,
    private val sendShipmentSummaryDao: ShipmentSummaryDao,
    private val lanvaRiaDao: LanvaRiaDao,
    private val sendShipmentSgtinDao: ShipmentSgtinDao,
    private val destinationDao: DestinationDao,
    private val shipmentTypesDao: ShipmentTypesDao,
    private val priraLorNoticeDao: JalbeVelDao,
    private val priraLorDao: com.galneto.retail.data.shipment.db.dao.incoming.ShipmentDao,
    private val priraLorContentDao: ShipmentContentDao,
    private val localGalteRiaDao: LocalGalteRiaDao,
    private val observationDao: ObservationDao,
    private val captureDao: CaptureDao,
    private val captureTypeMapper: CaptureMapper = CaptureMapper(),
    private val databaseDiagnosticsDao: DatabaseDiagnosticsDao,
    private val storeDao: StoreDao,
    private val databaseDetailsMapper: DatabaseDetailsMapper,
    private val siteDao: SiteDao,
    private val printJobDao: PrintJobDao,
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * Calls getInfo() and keeps only the article figure. getBarcodesCount makes its own separate
     * getInfo() call, so reading both counts queries twice, and the two numbers may reflect
     * different moments.
     */
    suspend fun getArticleCount(): Int = withContext(coroutineDispatcher) {
        articleRepository.getInfo().dbArticleCount
    }

    suspend fun getBarcodesCount(): Int = withContext(coroutineDispatcher) {
        articleRepository.getInfo().dbBarcodeCount
    }

    suspend fun getNumberOfGardaVioLists(): Int = withContext(coroutineDispatcher) {
        gardaVioDao.count()
    }

    suspend fun getNumberOfExpectedStockEntries(): Int = withContext(coroutineDispatcher) {
        expectedStockDao.getNumberOfEntities()
    }

    /**
     * Matches on the enum constant's name string, so renaming QUEUED or FAILED in PrintJobStatus
     * changes which stored rows these two counts match.
     */
    suspend fun getNumberOfQueuedPrintJobs(): Int = withContext(coroutineDispatcher) {
        printJobDao.getNumberOfPrintJobsByStatus(PrintJobStatus.QUEUED.name)
    }

    suspend fun getNumberOfFailedPrintJobs(): Int = withContext(coroutineDispatcher) {
        printJobDao.getNumberOfPrintJobsByStatus(PrintJobStatus.FAILED.name)
    }

    /**
     * Passes no status filter, unlike the two functions above that each count a single status.
     */
    suspend fun getTotalNumberOfPrintJobs(): Int = withContext(coroutineDispatcher) {
        printJobDao.getNumberOfPrintJobs()
    }

    suspend fun getNumberOfTeamCount2Messages(): Int = withContext(coroutineDispatcher) {
        teamCountMessageDao.getCount()
    }

    suspend fun getNumberOfSearchLists(): Int = withContext(coroutineDispatcher) {
        searchListsDao.getNumberOfSearchLists()
    }

    suspend fun getNumberOfSearchListItems(): Int = withContext(coroutineDispatcher) {
        searchListsDao.getNumberOfSearchListItems()
    }

    /**
     * A missing organization row yields UNKNOWN_ORGANIZATION_ID. For example, a null result from
     * getOrganization() returns -1, and a stored id of 42 returns 42. Callers cannot tell a stored
     * id of -1 from an absent row.
     */
    suspend fun getOrganizationId(): Int = withContext(coroutineDispatcher) {
        organizationDao.getOrganization()?.organizationId ?: UNKNOWN_ORGANIZATION_ID
    }

    suspend fun getNumberOfOutgoingShipments(): Int = withContext(coroutineDispatcher) {
        sendShipmentDao.getCount()
    }

    suspend fun getNumberOfOutgoingShipmentSummaries(): Int = withContext(coroutineDispatcher) {
        sendShipmentSummaryDao.getCount()
    }

    /**
     * This count and the item count below both come from lanvaRiaDao, through separate queries.
     */
    suspend fun getNumberOfShipmentPtcs(): Int = withContext(coroutineDispatcher) {
        lanvaRiaDao.getPtcCount()
    }

    suspend fun getNumberOfShipmentPtcItems(): Int = withContext(coroutineDispatcher) {
        lanvaRiaDao.getPtcItemCount()
    }

    suspend fun getNumberOfOutgoingShipmentSgtins(): Int = withContext(coroutineDispatcher) {
        sendShipmentSgtinDao.getCount()
    }

    suspend fun getNumberOfShipmentDestinations(): Int = withContext(coroutineDispatcher) {
        destinationDao.getCount()
    }

    suspend fun getNumberOfShipmentTypes(): Int = withContext(coroutineDispatcher) {
        shipmentTypesDao.getCount()
    }

    suspend fun getNumberOfIncomingShipmentNotices(): Int = withContext(coroutineDispatcher) {
        priraLorNoticeDao.getCount()
    }

    suspend fun getNumberOfIncomingShipments(): Int = withContext(coroutineDispatcher) {
        priraLorDao.getCount()
    }

    /**
     * The four functions from here on all query priraLorContentDao. They split expected from
     * received figures and GTIN quantities from SGTINs, and each runs its own query.
     */
    suspend fun getNumberOfIncomingShipmentExpectedGtinQuantities(): Int = withContext(coroutineDispatcher) {
        priraLorContentDao.getExpectedGtinQuantityCount()
    }

    suspend fun getNumberOfIncomingShipmentReceivedGtinQuantities(): Int = withContext(coroutineDispatcher) {
        priraLorContentDao.getReceivedGtinQuantityCount()
    }

    suspend fun getNumberOfIncomingShipmentExpectedSgtins(): Int = withContext(coroutineDispatcher) {
        priraLorContentDao.getExpectedSgtinCount()
    }

    suspend fun getNumberOfIncomingShipmentReceivedSgtins(): Int = withContext(coroutineDispatcher) {
        priraLorContentDao.getReceivedSgtinCount()
    }

    /**
     * Counts SGTINs held in the local received-shipments store, a separate store from the counts
     * above that come from priraLorContentDao.
     */
    suspend fun getNumberOfIncomingShipmentLocalReceivedSgtins(): Int = withContext(coroutineDispatcher) {
        localGalteRiaDao.getSgtinCount()
    }

    /**
     * Uses the same DAO as the local SGTIN count above but calls getCount(), so it returns a
     * different figure from getSgtinCount().
     */
    suspend fun getNumberOfIncomingShipmentLocalReceivedShipmentEvents(): Int = withContext(coroutineDispatcher) {
        localGalteRiaDao.getCount()
    }

    /**
     * Counts through siteDao, while getNumberOfStores counts through storeDao. The two figures
     * come from different DAOs and need not agree.
     */
    suspend fun getLegacyNumberOfStores(): Int = withContext(coroutineDispatcher) {
        siteDao.getNumberOfSites()
    }

    suspend fun getNumberOfStores(): Int = withContext(coroutineDispatcher) {
        storeDao.count()
    }

    /**
     * The DAO receives the enum's name string, not the enum itself, so renaming a constant changes
     * which stored rows match.
     */
    suspend fun getNumberOfObservationsFor(observationDataType: ObservationDataType): Int = withContext(coroutineDispatcher) {
        observationDao.countByType(observationDataType.name)
    }

    /**
     * Unlike the observation count, the capture type is first converted by captureTypeMapper, and
     * the DAO receives whatever value mapToDataType returns.
     */
    suspend fun getNumberOfCapturesFor(captureType: CaptureType): Int = withContext(coroutineDispatcher) {
        captureDao.countCaptures(captureTypeMapper.mapToDataType(captureType))
    }

    /**
     * The DAO lookup and the mapping to DatabaseDetailsModel both run on the injected dispatcher.
     * The databases argument is passed through unchanged to choose which details are read.
     */
    suspend fun databaseDetails(databases: Databases): DatabaseDetailsModel = withContext(coroutineDispatcher) {
        databaseDetailsMapper.mapDataModelToModel(databaseDiagnosticsDao.databaseDetails(databases))
    }

    companion object {
        /**
         * Sentinel returned by getOrganizationId when no organization row exists.
         */
        private const val UNKNOWN_ORGANIZATION_ID = -1
    }
}
