/*
 * Maintains outgoing shipments across the local Room tables for shipments, their SGTINs, server
 * summaries and sync metadata, and the shipment API. New shipments are created locally in CREATED
 * status and edited through update(), which also stamps a last modified time. They are later
 * pushed with createOnServer, which writes the server id back, and marked finished and stored on
 * server through storeCreated. Summary refreshes replace the summary table and drop server-backed
 * local shipments that the server no longer lists or changed since. Multi-table writes run in
 * database transactions. Most failures are rethrown as ShipmentException subtypes.
 */
package com.galneto.retail.domain.shipments.outgoing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.google.gson.JsonParseException
import com.galneto.retail.data.api.errorDescription
import com.galneto.retail.data.shipment.api.ShipmentApiV2
import com.galneto.retail.data.shipment.api.model.outgoing.CreateShipmentRequest
import com.galneto.retail.data.shipment.api.model.shared.ShipmentSummaryResponse
import com.galneto.retail.data.shipment.db.ShipmentIdentifier
import com.galneto.retail.data.shipment.db.ShipmentsDatabase
import com.galneto.retail.data.shipment.db.dao.outgoing.ShipmentDao
import com.galneto.retail.data.shipment.db.dao.outgoing.ShipmentSgtinDao
import com.galneto.retail.data.shipment.db.dao.outgoing.ShipmentSummaryDao
import com.galneto.retail.data.shipment.db.dao.outgoing.SyncMetaDataDao
import com.galneto.retail.data.shipment.db.entity.outgoing.ShipmentEntity
import com.galneto.retail.data.shipment.db.entity.outgoing.ShipmentSummaryEntity
import com.galneto.retail.data.shipment.shared.model.ShipmentStatusData
import com.galneto.retail.domain.settings.SettingsRepository
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.domain.shipments.boxcode.BoxCodeGenerator
import com.galneto.retail.domain.shipments.outgoing.mapper.CreateShipmentMapper
import com.galneto.retail.domain.shipments.outgoing.mapper.ShipmentMapper
import com.galneto.retail.domain.shipments.outgoing.mapper.SyncMetaDataMapper
import com.galneto.retail.domain.shipments.outgoing.model.ShipmentModel
import com.galneto.retail.domain.shipments.outgoing.model.ShipmentSgtinModel
import com.galneto.retail.domain.shipments.outgoing.model.SyncMetaDataModel
import com.galneto.retail.domain.site.legacy.SiteRepository
import app.text.IsoDateFormat
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.io.IOException
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Outgoing shipments: the local send_shipment tables and the shipment API. Suspend functions run
 * on [dispatcher]. A shipment counts as unconfirmed until a change sets its last modified time.
 */
class ShipmentRepository internal constructor(
    internal val shipmentApiV2: ShipmentApiV2,
    private val siteRepository: SiteRepository,
    private val settingsRepository: SettingsRepository,
    private val shipmentDao: ShipmentDao,
    private val shipmentSummaryDao: ShipmentSummaryDao,
    private val shipmentSgtinDao: ShipmentSgtinDao,
    private val shipmentDb: ShipmentsDatabase,
    private val shipmentMapper: ShipmentMapper,
    private val syncMetaDataDao: SyncMetaDataDao,
    private val syncMetaDataMapper: SyncMetaDataMapper,
    private val createShipmentMapper: CreateShipmentMapper,
    private val boxCodeGenerator: BoxCodeGenerator,
    private val syncShipmentToServer: (ShipmentIdentifier) -> Unit,
    private val getCurrentDate: () -> Date = { Date() },
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    // Gives code in the same module the DAO for shipment lookups.
    internal val shipmentLookup: ShipmentDao
        get() = shipmentDao

    /**
     * Emits Unit whenever the stored shipments or shipment summaries change.
     */
    val shipmentUpdatedNotifications: LiveData<Unit> by lazy {
        // Created once on first access. Any emission of either source, including the first one
        // each source delivers, sets Unit.
        MediatorLiveData<Unit>().apply {
            addSource(shipmentSummaryDao.getLiveShipmentSummaries()) { value = Unit }
            addSource(shipmentDao.getLiveShipments()) { value = Unit }
        }
    }

    // With an external reference, the work is handed to InsertShipmentByExternalRef. Without one,
    // a box code is generated and used as the identifier.
    suspend fun createShipment(createShipmentContext: CreateShipmentContext): ShipmentIdentifier =
        if (createShipmentContext.externalRef != null) {
            InsertShipmentByExternalRef(createShipmentContext, this)
        } else {
            withContext(dispatcher) {
                try {
                    var boxCode: String
                    do {
                        // Codes are drawn until one matches no stored shipment, so the new
                        // identifier does not collide locally.
                        boxCode = boxCodeGenerator.generateNewBoxCode()
                    } while (shipmentDao.getShipment(ShipmentIdentifier(boxCode = boxCode)) != null)
                    insertShipment(ShipmentEntity.Builder().withBoxCode(boxCode), createShipmentContext)
                    ShipmentIdentifier(boxCode = boxCode)
                } catch (e: Exception) {
                    throw ShipmentException.InsertFailedException("Failed to insert new shipment by boxcode: ${e.message}", e)
                }
            }
        }

    internal suspend fun insertShipment(builder: ShipmentEntity.Builder, context: CreateShipmentContext) {
        // Requires the current site to have an id; a null id throws NullPointerException. This
        // lookup runs on the caller's context, and only the insert moves to the dispatcher.
        val site = siteRepository.getCurrentSite()
        val entity = builder
            .withShipmentType(context.type)
            .withDestination(context.destination)
            .withPtcName(context.ptc)
            .withSource(site.id!!)
            .withStatus(ShipmentStatusData.CREATED)
            .withCreatedTime(getCurrentDate())
            .build()
        withContext(dispatcher) { shipmentDao.insertShipment(entity) }
    }

    /**
     * The local shipment with its sgtins; throws NoOutgoingShipmentException when it is not stored.
     */
    suspend fun getOutgoingShipment(shipmentIdentifier: ShipmentIdentifier): ShipmentModel =
        withContext(dispatcher) {
            // Only local data is read; nothing is fetched from the server.
            val entity = shipmentDao.getShipment(shipmentIdentifier)
                ?: throw ShipmentException.NoOutgoingShipmentException("No outgoing shipment for $shipmentIdentifier")
            shipmentMapper.mapShipmentWithSgtinsEntitiesToModel(entity, shipmentSgtinDao.getShipmentSgtins(shipmentIdentifier))
        }

    /**
     * The local shipment, else the server's one (stored locally), found by the identifier's
     * shipment id or that of its stored summary; null when neither knows a shipment id.
     */
    suspend fun getShipment(shipmentIdentifier: ShipmentIdentifier): ShipmentModel? =
        withContext(dispatcher) {
            // Local data wins. The server is asked only when no local row matches the identifier.
            try {
                val entity = shipmentDao.getShipment(shipmentIdentifier)
                if (entity != null) {
                    return@withContext shipmentMapper.mapShipmentWithSgtinsEntitiesToModel(
                        entity, shipmentSgtinDao.getShipmentSgtins(shipmentIdentifier))
                }
                // The identifier's own shipment id is tried first, then the id of a stored summary
                // with that identifier. With neither, the result is null.
                val shipmentId = shipmentIdentifier.shipmentId
                    ?: shipmentSummaryDao.getShipmentSummary(shipmentIdentifier)?.shipmentId
                    ?: return@withContext null
                fetchShipment(shipmentId)
            } catch (e: ShipmentException.FetchShipmentEmptyException) {
                // Rethrown as is so callers can tell a shipment missing on the server from other
                // failures. Everything else, including FetchShipmentFailedException from
                // fetchShipment, becomes the cause of a new FetchShipmentFailedException.
                throw e
            } catch (e: Exception) {
                throw ShipmentException.FetchShipmentFailedException("Couldn't retrieve shipment: ${e.message}", e)
            }
        }

    private suspend fun fetchShipment(shipmentId: String): ShipmentModel {
        val response = shipmentApiV2.getShipment(shipmentId)
        if (!response.isSuccessful) {
            // HTTP 404 means the server has no such shipment. Other non-success codes are failures
            // carrying the HttpException.
            if (response.code() == 404) {
                throw ShipmentException.FetchShipmentEmptyException("There is no shipment for $shipmentId")
            }
            throw ShipmentException.FetchShipmentFailedException(
                "Couldn't retrieve shipment: ${response.errorDescription()}", HttpException(response))
        }
        val body = checkNotNull(response.body())
        // The model is mapped from the response before storing, so the stored rows do not change
        // what is returned.
        val model = shipmentMapper.mapShipmentResponseToModel(body)
        // The shipment and its SGTINs are stored together so a later local read finds both.
        shipmentDb.runInTransaction {
            shipmentDao.insertShipment(shipmentMapper.mapShipmentResponseToEntity(body))
            shipmentSgtinDao.insertShipmentSgtins(shipmentMapper.mapShipmentResponseToSgtinEntities(body))
        }
        return model
    }

    suspend fun getOpenShipments(): List<ShipmentModel> = withContext(dispatcher) {
        val shipments = HashMap<ShipmentIdentifier, ShipmentModel>()
        try {
            // Summaries go in first and local shipments second. With equal identifiers the local
            // model overwrites the summary model; unequal identifiers keep both entries.
            mergeSummaries(shipments, shipmentSummaryDao.getShipmentSummariesByStatus(ShipmentStatusData.CREATED.name))
            mergeShipments(shipments, shipmentDao.getShipmentsByStatus(ShipmentStatusData.CREATED.name))
        } catch (e: IOException) {
            throw ShipmentException.FetchShipmentFailedException("Couldn't retrieve open shipments ${e.message}", e)
        }
        shipments.values.sortedWith(OpenShipmentsComparator())
    }

    /**
     * Shipments closed (ready to ship or in transit) during the last week.
     */
    suspend fun getClosedShipments(): List<ShipmentModel> = withContext(dispatcher) {
        val shipments = HashMap<ShipmentIdentifier, ShipmentModel>()
        // Seven days is 604,800,000 ms, so with now at time T only shipments closed after T minus
        // that value are listed.
        val closedAfter = getCurrentDate().time - TimeUnit.DAYS.toMillis(7)
        try {
            mergeSummaries(shipments, shipmentSummaryDao.getClosedShipmentSummaries(closedAfter))
            mergeShipments(shipments, shipmentDao.getClosedShipments(closedAfter))
        } catch (e: IOException) {
            throw ShipmentException.FetchShipmentFailedException("Couldn't retrieve closed shipments ${e.message}", e)
        }
        shipments.values.sortedWith(ClosedShipmentsComparator())
    }

    private fun mergeSummaries(shipments: HashMap<ShipmentIdentifier, ShipmentModel>, summaries: List<ShipmentSummaryEntity>) {
        summaries.forEach {
            // Later summaries with the same identifier overwrite earlier ones.
            val model = shipmentMapper.mapShipmentSummaryEntityToModel(it)
            shipments[model.shipmentIdentifier] = model
        }
    }

    /**
     * A local shipment replaces the summary stored under the same identifier.
     */
    private fun mergeShipments(shipments: HashMap<ShipmentIdentifier, ShipmentModel>, entities: List<ShipmentEntity>) {
        entities.forEach {
            // The key is built from all three identifier fields of the entity, and SGTINs are
            // loaded with that same key.
            val identifier = ShipmentIdentifier(it.shipmentId, it.boxCode, it.externalRef)
            shipments[identifier] = shipmentMapper.mapShipmentWithSgtinsEntitiesToModel(
                it, shipmentSgtinDao.getShipmentSgtins(identifier))
        }
    }

    /**
     * Replaces the stored summaries with the server's list (changed since the notice expiration)
     * and drops local shipments stored on the server that the list no longer holds or that
     * changed there since.
     */
    suspend fun fetchShipmentSummaries(source: String?, destination: String?, status: ShipmentStatusData?) =
        withContext(dispatcher) {
            val days = settingsRepository[Settings.ShippingNoticeExpirationInDays]
            // The window is now minus the notice expiration setting. For example, 14 days
            // subtracts 1,209,600,000 ms.
            val since = IsoDateFormat().format(Date(getCurrentDate().time - TimeUnit.DAYS.toMillis(days.toLong())))
            val response = try {
                shipmentApiV2.getShipmentSummaries(source, destination, null, status, since)
            } catch (e: IOException) {
                throw ShipmentException.FetchShipmentSummaryFailedException("Couldn't retrieve shipment summaries list ${e.message}", e)
            }
            if (!response.isSuccessful) {
                throw ShipmentException.FetchShipmentSummaryFailedException(
                    "Couldn't retrieve shipment summaries list: ${response.errorDescription()}", HttpException(response))
            }
            val summaries = try {
                // The body is used as the list of summaries; JSON parse errors become
                // RemoteLoadingFailedException.
                shipmentMapper.mapShipmentSummaryResponseToEntities(response.body() as List<ShipmentSummaryResponse>)
            } catch (e: JsonParseException) {
                throw ShipmentException.RemoteLoadingFailedException("Couldn't parse shipment summaries list ${e.message}", e)
            }
            try {
                // Delete, insert and reconciliation share one transaction, so any failure rolls
                // all three back and leaves the previous summaries and shipments.
                shipmentDb.runInTransaction {
                    shipmentSummaryDao.deleteAllShipmentSummaries()
                    shipmentSummaryDao.insertShipmentSummaries(summaries)
                    reconcileShipments(summaries)
                }
            } catch (e: Exception) {
                throw ShipmentException.FetchShipmentSummaryFailedException("Couldn't store shipment summaries list ${e.message}", e)
            }
        }

    private fun reconcileShipments(summaries: List<ShipmentSummaryEntity>) {
        // Only shipments marked as stored on the server are checked; shipments never sent are
        // kept.
        shipmentDao.getShipments().filter { it.storedOnServer }.forEach { shipment ->
            val summary = summaries.firstOrNull { it.shipmentId == shipment.shipmentId }
            val identifier = ShipmentIdentifier(shipment.shipmentId, shipment.boxCode, shipment.externalRef)
            // Stale means the server list lacks the shipment id, or both times are known and the
            // summary's is later. For example, a local time of 10:00 and a summary time of 11:00
            // deletes the local copy. A null time on either side keeps it.
            val stale = summary == null || (summary.lastModifiedTime != null && shipment.lastModifiedTime != null &&
                summary.lastModifiedTime!!.after(shipment.lastModifiedTime))
            if (stale) {
                shipmentDao.deleteShipment(identifier)
                shipmentSgtinDao.deleteShipmentSgtins(identifier)
            }
        }
    }

    // The first argument of update only names the field in the error text.
    suspend fun updateShipmentDescription(description: String?, shipmentIdentifier: ShipmentIdentifier) =
        update("description", shipmentIdentifier) { shipmentDao.updateShipmentDescription(description, shipmentIdentifier) }

    suspend fun updateShipmentDestination(destination: String, shipmentIdentifier: ShipmentIdentifier) =
        update("destination", shipmentIdentifier) { shipmentDao.updateShipmentDestination(destination, shipmentIdentifier) }

    suspend fun addSgtinToShipment(sgtin: ShipmentSgtinModel, shipmentIdentifier: ShipmentIdentifier) =
        update("sgtins", shipmentIdentifier) {
            shipmentSgtinDao.insertShipmentSgtins(shipmentMapper.mapShipmentSgtinModelToSgtinEntities(listOf(sgtin), shipmentIdentifier))
        }

    suspend fun removeSgtinsFromShipment(sgtins: Set<String>, shipmentIdentifier: ShipmentIdentifier) =
        update("sgtins", shipmentIdentifier) { shipmentSgtinDao.deleteSgtins(sgtins, shipmentIdentifier) }

    /**
     * Runs the change and sets the shipment's last modified time in one transaction.
     */
    private suspend fun update(what: String, shipmentIdentifier: ShipmentIdentifier, change: () -> Unit) =
        withContext(dispatcher) {
            try {
                shipmentDb.runInTransaction {
                    change()
                    shipmentDao.setLastModifiedDate(shipmentIdentifier, getCurrentDate())
                }
            } catch (e: Exception) {
                throw ShipmentException.UpdateFailedException("Couldn't update shipment's $what ${e.message}", e)
            }
        }

    /**
     * Marks the shipment finished and schedules its upload, both or neither.
     */
    suspend fun markShipmentAsPendingAndSync(shipmentIdentifier: ShipmentIdentifier) = withContext(dispatcher) {
        try {
            shipmentDb.runInTransaction {
                shipmentDao.markShipmentAsPending(shipmentIdentifier)
                // The scheduling callback runs inside the transaction, so an exception from it
                // rolls back the pending mark.
                syncShipmentToServer(shipmentIdentifier)
            }
        } catch (e: Exception) {
            throw ShipmentException.UpdateFailedException("Couldn't mark shipment as pending ${e.message}", e)
        }
    }

    /**
     * Sends the open shipment to the server. A network failure schedules the upload and throws
     * UploadFailedButScheduledException.
     */
    suspend fun syncOpenShipment(shipment: ShipmentModel) = withContext(dispatcher) {
        val identifier = shipment.shipmentIdentifier
        // This call is outside the try, so its failures propagate unwrapped.
        shipmentDao.markShipmentAsPending(identifier)
        try {
            // The shipment keeps status CREATED but is marked finished and stored on server.
            storeCreated(createOnServer(identifier), ShipmentStatusData.CREATED)
        } catch (e: IOException) {
            syncShipmentToServer(identifier)
            throw ShipmentException.UploadFailedButScheduledException("Couldn't create shipment on server, but upload is scheduled", e)
        }
    }

    /**
     * Sends the shipment to the server, closes its container there and stores it as ready to
     * ship. On any failure the upload is scheduled and CloseShipmentFailedException is thrown.
     */
    suspend fun closeShipment(shipment: ShipmentModel) = withContext(dispatcher) {
        val identifier = shipment.shipmentIdentifier
        try {
            shipmentDao.markShipmentAsPending(identifier)
            val shipmentId = createOnServer(identifier)
            // The container is closed using the id the server just assigned.
            val response = shipmentApiV2.closeContainer(shipmentId)
            if (!response.isSuccessful) {
                throw ShipmentException.CloseShipmentFailedException(
                    "Couldn't close shipment container on server ${response.errorDescription()}", HttpException(response))
            }
            storeCreated(shipmentId, ShipmentStatusData.READYTOSHIP)
        } catch (e: Exception) {
            syncShipmentToServer(identifier)
            throw ShipmentException.CloseShipmentFailedException("Server request failed to close shipment: ${e.message}", e)
        }
    }

    /**
     * Creates or replaces the stored shipment on the server and stores the id it got there.
     */
    private suspend fun createOnServer(identifier: ShipmentIdentifier): String {
        // Shipments not stored locally cannot be sent.
        val entity = shipmentDao.getShipment(identifier)
            ?: throw ShipmentException.NoOutgoingShipmentException("No outgoing shipment for $identifier")
        val request: CreateShipmentRequest = try {
            createShipmentMapper.mapEntityToCreateShipmentRequest(entity, shipmentSgtinDao.getShipmentSgtins(identifier))
        } catch (e: IllegalStateException) {
            throw ShipmentException.CreateShipmentFailedException("Failed to map shipment to request for server: ${e.message}", e)
        }
        val response = shipmentApiV2.createOrReplaceShipment(request)
        if (!response.isSuccessful) {
            throw ShipmentException.CreateShipmentFailedException(
                "Couldn't create shipment on server: ${response.errorDescription()}", HttpException(response))
        }
        // A successful response with no body throws NullPointerException.
        val created = createShipmentMapper.mapCreateShipmentResponseToModel(response.body()!!)
        // SGTINs are re-read inside the transaction. The server id and external reference are
        // written to the shipment and to each SGTIN together.
        shipmentDb.runInTransaction {
            val sgtins = shipmentSgtinDao.getShipmentSgtins(identifier)
            entity.shipmentId = created.id
            entity.externalRef = created.externalRef
            shipmentDao.insertShipment(entity)
            sgtins.forEach {
                it.shipmentId = created.id
                it.externalRef = created.externalRef
            }
            shipmentSgtinDao.insertShipmentSgtins(sgtins)
        }
        return created.id
    }

    private fun storeCreated(shipmentId: String, status: ShipmentStatusData) {
        val stored = ShipmentIdentifier(shipmentId = shipmentId)
        // One timestamp is shared by the shipment and its summary.
        val now = getCurrentDate()
        shipmentDb.runInTransaction {
            // The lookup uses only the server id, so createOnServer must already have stored it;
            // otherwise the non-null assertion throws.
            val entity = shipmentDao.getShipment(stored)!!
            entity.status = status
            entity.finished = true
            entity.storedOnServer = true
            entity.lastModifiedTime = now
            // The ready-to-ship time is set only when closing; a CREATED sync leaves it unchanged.
            if (status == ShipmentStatusData.READYTOSHIP) entity.readyToShipTime = now
            shipmentDao.insertShipment(entity)
            val summary = shipmentSummaryDao.getShipmentSummary(stored)
            // A summary is updated only if one is already stored for that id; none is created.
            if (summary != null) {
                summary.status = status
                summary.lastModifiedTime = now
                if (status == ShipmentStatusData.READYTOSHIP) summary.readyToShipTime = now
                shipmentSummaryDao.insertShipmentSummary(summary)
            }
        }
    }

    // Deletion, including any server call, is handed to DeleteShipmentOnServer.
    suspend fun deleteShipment(shipment: ShipmentModel) = DeleteShipmentOnServer(shipment, this)

    /**
     * Removes the local shipment, its sgtins and its summary.
     */
    internal suspend fun removeShipment(shipmentIdentifier: ShipmentIdentifier) {
        // The shipment and its SGTINs are deleted first in their own transaction. The summary
        // delete runs only if that succeeded.
        deleteShipmentAndSgtins(shipmentIdentifier)
        withContext(dispatcher) {
            try {
                shipmentSummaryDao.deleteShipmentSummary(shipmentIdentifier)
            } catch (e: Exception) {
                throw ShipmentException.DeleteFailedException("Couldn't delete summaries ${e.message}", e)
            }
        }
    }

    suspend fun deleteShipmentAndSgtins(shipmentIdentifier: ShipmentIdentifier) = withContext(dispatcher) {
        try {
            shipmentDb.runInTransaction {
                shipmentDao.deleteShipment(shipmentIdentifier)
                shipmentSgtinDao.deleteShipmentSgtins(shipmentIdentifier)
            }
        } catch (e: Exception) {
            throw ShipmentException.DeleteFailedException("Couldn't delete shipment/shipment sgtins ${e.message}", e)
        }
    }

    /**
     * Deletes the shipments no change was ever made to, with their sgtins.
     */
    suspend fun deleteUnconfirmedShipments() = withContext(dispatcher) {
        try {
            shipmentDb.runInTransaction {
                // Orphaned SGTINs are removed in the same transaction, so no SGTIN is left without
                // its shipment.
                shipmentDao.deleteUnconfirmedShipments()
                shipmentSgtinDao.deleteSgtinsNotRelatedToAnyShipment()
            }
        } catch (e: Exception) {
            throw ShipmentException.DeleteFailedException("Couldn't delete unconfirmed shipments ${e.message}", e)
        }
    }

    /**
     * Deletes the shipments closed more than two weeks ago, with their sgtins.
     */
    suspend fun removeOldClosedShipments() = withContext(dispatcher) {
        try {
            shipmentDb.runInTransaction {
                // Fourteen days is 1,209,600,000 ms before the current date.
                shipmentDao.deleteShipmentsClosedBefore(getCurrentDate().time - TimeUnit.DAYS.toMillis(14))
                shipmentSgtinDao.deleteSgtinsNotRelatedToAnyShipment()
            }
        } catch (e: Exception) {
            throw ShipmentException.DeleteFailedException("Failed to delete old closed shipments", e)
        }
    }

    suspend fun getSyncMetaData(): SyncMetaDataModel? = withContext(dispatcher) {
        val entity = try {
            syncMetaDataDao.getSyncMetaData()
        } catch (e: IOException) {
            throw ShipmentException.RemoteLoadingFailedException("Couldn't retrieve sync meta data ${e.message}", e)
        }
        // Returns null when no sync metadata row is stored.
        entity?.let { syncMetaDataMapper.mapSyncMetaDataEntityToModel(it) }
    }

    // Runs on the caller's thread, not the dispatcher, and clears the three tables in one
    // transaction; sync metadata is kept.
    fun deleteAllShipmentData() {
        shipmentDb.runInTransaction {
            shipmentDao.deleteAllShipments()
            shipmentSummaryDao.deleteAllShipmentSummaries()
            shipmentSgtinDao.deleteAllShipmentSgtins()
        }
    }
}
