/*
 * Keeps outgoing shipments in a local database and syncs them with a remote shipment API. Reads
 * build lists by putting stored shipment summaries and local shipment rows into one map keyed by
 * ShipmentIdentifier, and a single lookup falls back to the server when no local row exists.
 * createShipment inserts a local CREATED row under a box code that no local shipment uses yet, or
 * under an external reference. Upload and reload close the row locally, send it with
 * createOrReplace, write the server id back, then mark the row opened or ready to ship; on failure
 * they hand the identifier to the injected syncShipmentToServer callback. Most suspend methods
 * move their work onto the injected dispatcher and wrap failures in ShipmentException subtypes.
 */
package com.galneto.retail.domain.shipments.outgoing

import android.database.sqlite.SQLiteException
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.label.RandomLetterGenerator
import app.settings2.SettingsRepository
import app.shipment.ShipmentApi
import app.shipment.dao2.ShipmentDao
import app.shipment.dao2.ShipmentSummaryDao
import app.shipment.dao2.SgtinDao
import app.shipment.dao2.SyncMetaDataDao
import app.shipment4.CreateShipmentModel
import app.shipment4.SgtinModel
import app.shipment4.ShipmentModel
import com.galneto.retail.domain.site.legacy.SiteRepository
import app.text.IsoDateFormat
import client.ApiErrorFormatter
import com.google.gson.JsonParseException
import com.galneto.retail.data.shipment.api.model.outgoing.CreateShipmentRequest
import com.galneto.retail.data.shipment.api.model.outgoing.CreateShipmentResponse
import com.galneto.retail.data.shipment.api.model.shared.ShipmentResponse
import com.galneto.retail.data.shipment.api.model.shared.ShipmentSummaryResponse
import com.galneto.retail.data.shipment.db.ShipmentsDatabase
import com.galneto.retail.data.shipment.db.entity.outgoing.SgtinEntity
import com.galneto.retail.data.shipment.db.entity.outgoing.ShipmentEntity
import com.galneto.retail.data.shipment.db.entity.outgoing.ShipmentSummaryEntity
import com.galneto.retail.data.shipment.shared.model.ShipmentStatusData
import com.galneto.retail.domain.settings.model.Settings
import io.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException
import java.util.Date
import java.util.concurrent.TimeUnit
import retrofit2.HttpException
import retrofit2.Response
import shipment.identifier.ShipmentIdentifier
import shipment.mapping.ShipmentMapper
import shipment.mapping.ShipmentRequestMapper
import shipment.mapping.SyncMetaDataMapper
import shipment2.CreateShipmentContext

/**
 * getCurrentDate is the only clock used for cutoffs and timestamps, so tests can fix time by
 * passing a lambda. dispatcher defaults to Dispatchers.IO. syncShipmentToServer is a callback that
 * the close and upload paths call with the shipment's identifier.
 */
internal class OutgoingShipmentRepository(
    private val shipmentApi: ShipmentApi,
    private val siteRepository: SiteRepository,
    private val settingsRepository: SettingsRepository,
    private val shipmentDao: ShipmentDao,
    private val shipmentSummaryDao: ShipmentSummaryDao,
    private val shipmentSgtinDao: SgtinDao,
    private val shipmentDb: ShipmentsDatabase,
    private val shipmentMapper: ShipmentMapper,
    private val syncMetaDataDao: SyncMetaDataDao,
    private val syncMetaDataMapper: SyncMetaDataMapper,
    private val createShipmentMapper: ShipmentRequestMapper,
    private val boxCodeGenerator: RandomLetterGenerator,
    private val syncShipmentToServer: (ShipmentIdentifier) -> Unit,
    private val getCurrentDate: () -> Date = { Date() },
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    // Windows used for time cutoffs: weekMillis is 604,800,000 ms for the closed-shipment list,
    // and twoWeeksMillis is 1,209,600,000 ms for the purge of old closed shipments.
    companion object {
        private val weekMillis = TimeUnit.DAYS.toMillis(7)
        private val twoWeeksMillis = TimeUnit.DAYS.toMillis(14)
    }

    // region suspend fun's

    suspend fun loadShipmentWithSgtins(shipmentIdentifier: ShipmentIdentifier): ShipmentModel =
        withContext(dispatcher) {
            // Unlike findShipment, this path never asks the server; a missing local row fails at
            // once.
            val shipmentEntity = shipmentDao.findShipment(shipmentIdentifier)
                ?: throw ShipmentException.NoOutgoingShipmentException("Shipment needs to be created first")

            val sgtinEntities = shipmentSgtinDao.getSgtins(shipmentIdentifier)

            // The model combines the shipment row with every sgtin row stored under the same
            // identifier.
            return@withContext shipmentMapper.entityToModel(shipmentEntity, sgtinEntities)
        }

    suspend fun findShipment(shipmentIdentifier: ShipmentIdentifier): ShipmentModel? =
        withContext(dispatcher) {
            // Any Exception raised below, except FetchShipmentEmptyException from a 404 in
            // loadShipmentRemote, is rethrown as FetchShipmentFailedException.
            try {
                // Local data wins: when a row exists, no network call is made, even if a server id
                // is known.
                var shipmentEntity = shipmentDao.findShipment(shipmentIdentifier)
                if (shipmentEntity != null) {
                    val sgtinEntities = shipmentSgtinDao.getSgtins(shipmentIdentifier)
                    return@withContext shipmentMapper.entityToModel(shipmentEntity, sgtinEntities)
                } else {
                    // The server id comes from the identifier itself if it has one, otherwise from
                    // a stored summary with the same identifier; if neither has an id, the method
                    // returns null without a request.
                    val remoteShipmentId =
                        shipmentIdentifier.shipmentId ?: shipmentSummaryDao.getSummaryByIdentifier(
                            shipmentIdentifier
                        )
                            ?.shipmentId ?: return@withContext null

                    // loadShipmentRemote also stores the fetched shipment and its sgtins, so the
                    // next call is answered from the local row.
                    return@withContext loadShipmentRemote(remoteShipmentId)
                }
            } catch (exception: ShipmentException.FetchShipmentEmptyException) {
                // Rethrown as is so callers can tell a 404 ("no such shipment") apart from other
                // failures, which the next catch wraps.
                throw exception
            } catch (exception: Exception) {
                throw ShipmentException.FetchShipmentFailedException("Couldn't retrieve shipment list", exception)
            }
        }

    suspend fun deleteShipment(shipmentIdentifier: ShipmentIdentifier) =
        withContext(dispatcher) {
            try {
                // Both writes run in one transaction, so the shipment change and the sgtin removal
                // are committed together or not at all.
                shipmentDb.runInTransaction(Runnable {
                    shipmentDao.cancelShipment(shipmentIdentifier)
                    shipmentSgtinDao.deleteSgtins(shipmentIdentifier)
                })
            } catch (exception: Exception) {
                throw ShipmentException.DeleteFailedException(
                    "Couldn't delete shipment/shipment sgtins " + exception.message,
                    exception
                )
            }
        }

    // Summaries go into the map first and local rows second, so a local shipment replaces a
    // summary under the same identifier (see mergeShipments).
    suspend fun getOpenShipments(): List<ShipmentModel> =
        withContext(dispatcher) {
            // Retrieve all shipment summaries and shipments to construct a complete list
            val shipmentList: HashMap<ShipmentIdentifier, ShipmentModel> = HashMap()
            try {
                // Summaries are read with the literal "CREATED" passed to getByBoxCode.
                mergeSummaries(
                    shipmentList,
                    shipmentSummaryDao.getByBoxCode("CREATED")
                )
                mergeShipments(
                    shipmentList,
                    shipmentDao.findByLocation(status = "CREATED")
                )
            } catch (exception: IOException) {
                throw ShipmentException.FetchShipmentFailedException(
                    "Couldn't retrieve open shipments " + exception.message,
                    exception
                )
            }

            // HashMap order is arbitrary, so the result order comes only from
            // ReverseShipmentSummaryComparator.
            return@withContext ArrayList(shipmentList.values).sortedWith(
                ReverseShipmentSummaryComparator()
            )
        }

    suspend fun getClosedShipments(): List<ShipmentModel> = withContext(dispatcher) {
        val closedShipments = HashMap<ShipmentIdentifier, ShipmentModel>()
        // The same cutoff goes to both DAOs; for example, with now = 1,000,000,000,000 ms the
        // limit is 999,395,200,000 ms.
        val timeLimit = getCurrentDate().time - weekMillis
        try {
            mergeSummaries(
                closedShipments,
                shipmentSummaryDao.getClosedShipmentSummaries(timeLimit)
            )
            // Local closed shipments overwrite summaries with the same identifier, as in
            // getOpenShipments.
            mergeShipments(closedShipments, shipmentDao.getClosedShipments(timeLimit))
        } catch (exception: IOException) {
            throw ShipmentException.FetchShipmentFailedException(
                "Couldn't retrieve closed shipments " + exception.message,
                exception
            )
        }

        // Sorted with ReverseShipmentComparator, unlike the open list, which uses the summary
        // comparator.
        return@withContext ArrayList(closedShipments.values).sortedWith(
            ReverseShipmentComparator()
        )
    }

    // Maps a single sgtin; first() throws NoSuchElementException if the mapper returns an empty
    // list.
    suspend fun saveSgtins(sgtin: SgtinModel, shipmentIdentifier: ShipmentIdentifier) = withContext(dispatcher) {
        val sgtinEntities = shipmentMapper.toSgtinEntitiesFor(listOf(sgtin), shipmentIdentifier)
        shipmentDb.runInTransaction(Runnable {
            shipmentSgtinDao.insert(sgtinEntities.first())
            // The shipment's date is updated in the same transaction as the insert, so it changes
            // only when the sgtin is stored.
            shipmentDao.updateDate(shipmentIdentifier, getCurrentDate())
        })
    }

    // The given sgtin strings are removed from the shipment through removeSgtins, and the date is
    // updated in the same transaction.
    suspend fun saveSgtinSet(sgtins: Set<String>, shipmentIdentifier: ShipmentIdentifier) =
        withContext(dispatcher) {
            shipmentDb.runInTransaction(Runnable {
                shipmentSgtinDao.removeSgtins(sgtins, shipmentIdentifier);
                shipmentDao.updateDate(shipmentIdentifier, getCurrentDate());
            });
        }

    suspend fun deleteOldClosedShipments() = withContext(dispatcher) {
        try {
            // Rows closed before this cutoff are deleted; e.g. now = 2,000,000,000,000 ms gives
            // 1,998,790,400,000 ms.
            val twoWeeksAgo: Long = getCurrentDate().time - twoWeeksMillis
            // The DAO delete returns no identifiers, so the identifiers are read before and after
            // it to find which shipments went away.
            val shipmentsBefore = shipmentDao.getAll().map { it.shipmentIdentifier }
            shipmentDao.deleteShipmentsClosedBefore(twoWeeksAgo)
            val remainingShipments = shipmentDao.getAll().map { it.shipmentIdentifier }.toSet()
            // Only the sgtins of vanished shipments are removed; e.g. before {A, B, C}, after {A,
            // C} deletes only B's sgtins. These steps run outside a transaction.
            shipmentsBefore.filterNot { it in remainingShipments }
                .forEach { shipmentSgtinDao.deleteSgtins(it) }
        } catch (exception: SQLiteException) {
            // Only SQLiteException is wrapped; other exceptions propagate unchanged.
            throw ShipmentException.DeleteFailedException("Failed to delete old closed shipments", exception)
        }
    }

    suspend fun updateShipment(shipmentIdentifier: ShipmentIdentifier) = withContext(dispatcher) {
        try {
            // The callback runs inside the transaction right after closeShipment, so an exception
            // from it fails the whole call and is wrapped as UpdateFailedException.
            shipmentDb.runInTransaction(Runnable {
                shipmentDao.closeShipment(shipmentIdentifier)
                syncShipmentToServer.invoke(shipmentIdentifier)
            })
        } catch (exception: Exception) {
            throw ShipmentException.UpdateFailedException(
                "Couldn't update shipment " + exception.message,
                exception
            )
        }
    }

    // Emits whenever the stored shipment summaries or shipments change.
    fun getShipmentsLiveData(): LiveData<Unit> {
        // The mediator carries no data: it sets Unit whenever either source changes, and observers
        // must re-query through the suspend methods. Sources are active only while the returned
        // LiveData is observed.
        val shipmentChanges: MediatorLiveData<Unit> = MediatorLiveData()
        val summaryLiveData = shipmentSummaryDao.getSummariesLiveData()
        shipmentChanges.addSource(summaryLiveData) { shipmentChanges.value = Unit }

        val shipmentsLiveData = shipmentDao.observeAll()
        shipmentChanges.addSource(shipmentsLiveData) { shipmentChanges.value = Unit }

        return shipmentChanges
    }

    // Runs on the caller's thread with no dispatcher switch and no transaction. An SQLiteException
    // stops the remaining deletes and is only logged, so the caller is not told about it.
    fun clearAll() {
        try {
            shipmentDao.clearAll()
            shipmentSummaryDao.deleteAll()
            shipmentSgtinDao.clearAll()
        } catch (exception: SQLiteException) {
            Logger.e(exception, "Unable to delete shipment data")
        }
    }

    suspend fun removeShipmentModel(shipmentModel: ShipmentModel) = withContext(dispatcher) {
        // Removes the local shipment, its sgtins and its summary for the model's identifier.
        refreshShipment(shipmentModel.toKey())
    }

    suspend fun fetchShipmentSummaries(
        source: String,
        destination: String,
        status: ShipmentStatusData
    ) = withContext(dispatcher) {
        // The setting value must be a Number, or the cast throws ClassCastException. It is
        // converted with TimeUnit.DAYS, so a value of 3 moves the cutoff back 259,200,000 ms.
        val toHours = (settingsRepository.getSettingValue(Settings.ShippingNoticeExpirationInDays) as Number).toInt()
        val shippingNoticeExpiration = getCurrentDate().time - TimeUnit.DAYS.toMillis(toHours.toLong())

        // The API receives the cutoff as a formatted date string, not as milliseconds.
        val isoDateShippingNoticeExpiration = IsoDateFormat().format(shippingNoticeExpiration)

        val response = try {
            // The third query argument is always sent as null here.
            shipmentApi.listShipments(
                source,
                destination,
                null,
                status,
                isoDateShippingNoticeExpiration,
            )
        } catch (exception: IOException) {
            // Only network IOException is caught here; an unsuccessful HTTP status is handled
            // below.
            throw ShipmentException.FetchShipmentSummaryFailedException(
                "Couldn't retrieve shipment summaries list " + exception.message,
                exception
            )
        }

        if (!response.isSuccessful) {
            // The HttpException is built from the response so the status stays available to
            // callers through the cause.
            throw ShipmentException.FetchShipmentSummaryFailedException(
                "Couldn't retrieve shipment summaries list: ${
                    ApiErrorFormatter.format(
                        response
                    )
                }", HttpException(response)
            )
        }

        // The response is stored only after the status check, so a failed request leaves the
        // existing summaries unchanged.
        storeSummaryResponse(response)
    }

    private fun storeSummaryResponse(response: Response<List<ShipmentSummaryResponse>>) {
        try {
            // Parsing, replacement and reconciliation share one transaction; any failure in them
            // is rethrown as FetchShipmentSummaryFailedException.
            shipmentDb.runInTransaction(Runnable { storeSummaryList(response) })
        } catch (exception: Exception) {
            throw ShipmentException.FetchShipmentSummaryFailedException(
                "Couldn't store shipment summaries list " + exception.message,
                exception
            )
        }
    }

    private fun storeSummaryList(response: Response<List<ShipmentSummaryResponse>>) {
        // Parsing happens before deleteAll, so a parse error aborts before any row is removed.
        val shipmentEntities = toSummaryEntities(response)
        // Full replace: after this, the summary table holds exactly the entities from this
        // response.
        shipmentSummaryDao.deleteAll()
        shipmentSummaryDao.insertAll(shipmentEntities)
        reconcileSummaries(shipmentEntities)
    }

    // Only rows with storedOnServer set are checked against the new summaries; local-only drafts
    // are left alone.
    private fun reconcileSummaries(shipmentEntities: List<ShipmentSummaryEntity>) {
        val shipmentSummaries = shipmentDao.getAll()
        shipmentSummaries.forEach { shipment ->
            if (shipment.storedOnServer) {
                val remoteRepresentation =
                    shipmentEntities.firstOrNull { it.shipmentId == shipment.shipmentId!! }
                reconcileSummary(remoteRepresentation, shipment)
            }
        }
    }

    // If the server still lists the shipment, it is removed only when stale; if the server no
    // longer lists it, the local copy is deleted.
    private fun reconcileSummary(
        summary: ShipmentSummaryEntity?,
        shipment: ShipmentEntity
    ) {
        when {
            summary != null -> deleteIfStale(summary, shipment)
            shipment.storedOnServer -> deleteLocalShipment(shipment)
        }
    }

    // Finished shipments go through cancelShipment and unfinished ones through removeShipment.
    private fun deleteLocalShipment(entity: ShipmentEntity) {
        if (entity.finished)
            shipmentDao.cancelShipment(entity.shipmentIdentifier)
        else
            shipmentDao.removeShipment(entity.shipmentIdentifier)
    }

    // The local shipment is cancelled only when both timestamps are set and the server's is
    // strictly later; e.g. a summary at 10:05 against a local 10:00 cancels it, while equal times
    // keep it.
    private fun deleteIfStale(summary: ShipmentSummaryEntity, shipment: ShipmentEntity) {
        when {
            summary.lastModifiedTime == null -> return
            shipment.lastModifiedTime == null -> return
            summary.lastModifiedTime!!.after(shipment.lastModifiedTime!!) -> shipmentDao.cancelShipment(
                shipment.shipmentIdentifier
            )
        }
    }

    private fun toSummaryEntities(response: Response<List<ShipmentSummaryResponse>>): List<ShipmentSummaryEntity> =
        try {
            // A null body fails the cast and is not turned into RemoteLoadingFailedException; only
            // JsonParseException is mapped.
            shipmentMapper.toSummaryEntities(response.body() as List<ShipmentSummaryResponse>)
        } catch (exception: JsonParseException) {
            throw ShipmentException.RemoteLoadingFailedException(
                "Couldn't parse shipment summaries list " + exception.message,
                exception
            )
        }

    suspend fun deleteUnconfirmedShipments() = withContext(dispatcher) {
        try {
            // Only shipmentDao.deleteAll is called; summaries and sgtins are not touched here.
            shipmentDao.deleteAll()
        } catch (exception: Exception) {
            throw ShipmentException.DeleteFailedException(
                "Couldn't delete unconfirmed shipments " + exception.message,
                exception
            )
        }
    }

    suspend fun reloadShipment(shipmentModel: ShipmentModel) = withContext(dispatcher) {
        // Throws NoOutgoingShipmentException, unwrapped, if no local row exists, before any server
        // call.
        val shipment = loadShipmentWithSgtins(shipmentModel.toKey())
        closeShipmentOnServer(shipment)
    }

    // Order: close locally, create or replace on the server to get a server id, close the
    // container by that id, then mark it ready to ship. Any failure calls syncShipmentToServer and
    // throws CloseShipmentFailedException.
    private suspend fun closeShipmentOnServer(shipment: ShipmentModel) {
        try {
            shipmentDao.closeShipment(shipment.toKey())
            val newShipment = createShipmentOnServer(shipment)
            // The id is read from the model rebuilt by updateShipmentRecord, which copied it from
            // the create response.
            val response = shipmentApi.closeContainer(newShipment.toKey().shipmentId!!)
            if (!response.isSuccessful) {
                syncShipmentToServer.invoke(shipment.toKey())
                throw ShipmentException.CloseShipmentFailedException(
                    "Couldn't close shipment container on server " + ApiErrorFormatter.format(response),
                    HttpException(response)
                )
            }

            // Runs only after the container close succeeded, so the READYTOSHIP status is set
            // locally only then.
            markShipmentReadyToShip(newShipment.toKey())
        } catch (exception: Exception) {
            syncShipmentToServer.invoke(shipment.toKey())
            throw ShipmentException.CloseShipmentFailedException(
                "Server request failed to close shipment: " + exception.message,
                exception
            )
        }
    }

    suspend fun uploadShipment(shipment: ShipmentModel) = withContext(dispatcher) {
        try {
            // Closed locally before the request, so the row stays closed even when the upload
            // fails.
            shipmentDao.closeShipment(shipment.toKey())
            val response = shipmentApi.createOrReplace(toCreateRequest(shipment))
            if (response.isSuccessful)
                // applyCreateResponse stores the server id first; markShipmentOpened then sets
                // status CREATED, finished and storedOnServer on that row.
                markShipmentOpened(shipment.applyCreateResponse(response).toKey())
            else
                throw ShipmentException.CreateShipmentFailedException(
                    "Couldn't create shipment on server: ${
                        ApiErrorFormatter.format(
                            response
                        )
                    }", HttpException(response)
                )
        } catch (exception: IOException) {
            // Only IOException is passed to the sync callback; HTTP errors and mapping errors
            // propagate without it.
            syncShipmentToServer(shipment.toKey())
            throw ShipmentException.UploadFailedButScheduledException(
                "Couldn't create shipment on server, but upload is scheduled",
                exception,
            )
        }
    }

    suspend fun createShipmentOnServer(shipment: ShipmentModel): ShipmentModel =
        withContext(dispatcher) {
            // Mapping the request and sending it share one try, so an error in either becomes
            // CreateShipmentFailedException.
            val response = try {
                shipmentApi.createOrReplace(toCreateRequest(shipment))
            } catch (exception: Exception) {
                throw ShipmentException.CreateShipmentFailedException(
                    "Server request failed to create shipment: " + exception.message,
                    exception
                )
            }

            if (!response.isSuccessful)
                throw ShipmentException.CreateShipmentFailedException(
                    "Couldn't create shipment on server: ${
                        ApiErrorFormatter.format(
                            response
                        )
                    }", HttpException(response)
                )

            // The returned model is rebuilt from the database after the server id and external
            // reference are written.
            shipment.applyCreateResponse(response)
        }

    private fun ShipmentModel.applyCreateResponse(shipmentResponse: Response<CreateShipmentResponse>): ShipmentModel {
        val createShipmentModel = try {
            // A null body makes !! throw NullPointerException, which this catch does not map.
            createShipmentMapper.toResult(
                shipmentResponse.body()!!
            )
        } catch (exception: JsonParseException) {
            throw ShipmentException.CreateShipmentFailedException(
                "Failed to map server response for created shipment: ${exception.message}",
                exception
            )
        }

        return updateShipmentRecord(createShipmentModel)
    }

    private fun toCreateRequest(shipment: ShipmentModel): CreateShipmentRequest =
        try {
            // Only IllegalStateException from the mapper is mapped; other exceptions pass through.
            createShipmentMapper.modelToRequest(shipment)
        } catch (exception: IllegalStateException) {
            throw ShipmentException.CreateShipmentFailedException(
                "Failed to map shipment to request for server: " + exception.message,
                exception
            )
        }

    private fun ShipmentModel.updateShipmentRecord(createShipmentModel: CreateShipmentModel): ShipmentModel =
        try {
            // Requires the local row to exist; a missing row throws and is wrapped as
            // UpdateFailedException.
            val shipmentEntity = shipmentDao.findShipment(this.toKey())!!
            // Despite the name, these sgtins are read from the local DAO, not from the server
            // response.
            val remoteSgtins = shipmentSgtinDao.getSgtins(this.toKey())

            // Copies the server's id and external reference onto the row and flags it as stored on
            // the server and finished; insert writes the changed entity back.
            shipmentEntity.shipmentId = createShipmentModel.id
            shipmentEntity.externalRef = createShipmentModel.externalRef
            shipmentEntity.lastModifiedTime = getCurrentDate()
            shipmentEntity.storedOnServer = true
            shipmentEntity.finished = true
            shipmentDao.insert(shipmentEntity)

            shipmentMapper.entityToModel(shipmentEntity, remoteSgtins)
        } catch (exception: Exception) {
            throw ShipmentException.UpdateFailedException(
                "Failed to update shipment db record for newly created shipment: " + exception.message,
                exception
            )
        }

    // The shipment row and its summary, if one exists, get the same CREATED status and the same
    // timestamp; a missing summary is skipped, but a missing shipment row throws.
    private fun markShipmentOpened(shipmentIdentifier: ShipmentIdentifier) {
        try {
            val localShipment = shipmentDao.findShipment(shipmentIdentifier)!!
            val remoteShipment = shipmentSummaryDao.getSummaryByIdentifier(shipmentIdentifier)
            val currentDate = getCurrentDate()

            localShipment.status = ShipmentStatusData.CREATED
            localShipment.finished = true
            localShipment.storedOnServer = true
            localShipment.lastModifiedTime = currentDate
            shipmentDao.insert(localShipment)

            if (remoteShipment != null) {
                remoteShipment.status = ShipmentStatusData.CREATED
                remoteShipment.lastModifiedTime = currentDate
                shipmentSummaryDao.insert(remoteShipment)
            }

            // updateSgtins runs last, after both records are written, and a failure here is still
            // reported as UpdateFailedException.
            shipmentSgtinDao.updateSgtins(shipmentIdentifier)
        } catch (exception: Exception) {
            throw ShipmentException.UpdateFailedException(
                "Failed to update shipment/summary db record for opened shipment: " + exception.message,
                exception
            )
        }
    }

    // Same pattern as markShipmentOpened, but it sets READYTOSHIP and uses one date for both
    // lastModifiedTime and readyToShipTime. finished and storedOnServer are left as they are.
    private fun markShipmentReadyToShip(shipmentIdentifier: ShipmentIdentifier) {
        try {
            val localShipment = shipmentDao.findShipment(shipmentIdentifier)!!
            val remoteShipment = shipmentSummaryDao.getSummaryByIdentifier(shipmentIdentifier)
            val currentDate = getCurrentDate()

            localShipment.status = ShipmentStatusData.READYTOSHIP
            localShipment.lastModifiedTime = currentDate
            localShipment.readyToShipTime = currentDate
            shipmentDao.insert(localShipment)

            if (remoteShipment != null) {
                remoteShipment.status = ShipmentStatusData.READYTOSHIP
                remoteShipment.lastModifiedTime = currentDate
                remoteShipment.readyToShipTime = currentDate
                shipmentSummaryDao.insert(remoteShipment)
            }

            shipmentSgtinDao.updateSgtins(shipmentIdentifier)
        } catch (exception: Exception) {
            throw ShipmentException.UpdateFailedException(
                "Failed to update shipment/summary db record for closed shipment: " + exception.message,
                exception
            )
        }
    }

    suspend fun getSyncMetaData() = withContext(dispatcher) {
        val syncMetaData = try {
            // Only IOException is wrapped; no stored metadata yields null rather than an
            // exception.
            syncMetaDataDao.getSyncMetaData()
        } catch (exception: IOException) {
            throw ShipmentException.RemoteLoadingFailedException(
                "Couldn't retrieve sync meta data " + exception.message,
                exception
            )
        }
        if (syncMetaData != null)
            return@withContext syncMetaDataMapper.toSyncMeta(syncMetaData)
        else
            return@withContext null
    }

    // A null externalRef means a new box code is generated; otherwise the given external reference
    // becomes the identifier. The dispatcher switch happens in the callee.
    suspend fun createShipment(createShipmentContext: CreateShipmentContext): ShipmentIdentifier =
        if (createShipmentContext.externalRef == null) {
            createNewShipment(createShipmentContext)
        } else {
            insertShipment(createShipmentContext)
        }

    private suspend fun createNewShipment(createShipmentContext: CreateShipmentContext): ShipmentIdentifier =
        withContext(dispatcher) {
            try {
                var boxCode: String

                // Repeats until a code matches no local shipment; uniqueness is checked only
                // against local rows, and the loop has no attempt limit.
                do {
                    boxCode = boxCodeGenerator.generateLetters()
                } while (shipmentDao.findShipment(ShipmentIdentifier(boxCode = boxCode)) != null)

                insertNewShipment(ShipmentEntity.ShipmentEntityBuilder().withBoxCode(boxCode), createShipmentContext)
                // The returned identifier carries only the box code, the same key used for the
                // uniqueness check.
                return@withContext ShipmentIdentifier(boxCode = boxCode)
            } catch (exception: Exception) {
                throw ShipmentException.InsertFailedException(
                    "Failed to insert new shipment by boxcode: " + exception.message,
                    exception
                )
            }
        }

    // No duplicate check and no exception wrapping; DAO or site errors reach the caller unchanged.
    private suspend fun insertShipment(createShipmentContext: CreateShipmentContext): ShipmentIdentifier =
        withContext(dispatcher) {
            val externalRef = createShipmentContext.externalRef
            insertNewShipment(ShipmentEntity.ShipmentEntityBuilder().withExternalRef(externalRef), createShipmentContext)
            return@withContext ShipmentIdentifier(externalRef = externalRef)
        }

    suspend fun updateDescription(description: String, shipmentIdentifier: ShipmentIdentifier) =
        withContext(dispatcher) {
            try {
                shipmentDb.runInTransaction(Runnable {
                    // The description is passed to shipmentDao.updateStatus; it commits in one
                    // transaction with the date update.
                    shipmentDao.updateStatus(description, shipmentIdentifier)
                    shipmentDao.updateDate(shipmentIdentifier, getCurrentDate())
                })
            } catch (exception: Exception) {
                throw ShipmentException.UpdateFailedException(
                    "Couldn't update shipment's description " + exception.message,
                    exception
                )
            }
        }

    suspend fun updateDestination(destination: String, shipmentIdentifier: ShipmentIdentifier) =
        withContext(dispatcher) {
            try {
                // The destination change and the date update commit together or not at all.
                shipmentDb.runInTransaction(Runnable {
                    shipmentDao.updateDestination(destination, shipmentIdentifier)
                    shipmentDao.updateDate(shipmentIdentifier, getCurrentDate())
                })
            } catch (exception: Exception) {
                throw ShipmentException.UpdateFailedException(
                    "Couldn't update shipment's destination " + exception.message,
                    exception
                )
            }
        }

    // Removes the local shipment with its sgtins and then its summary.
    private suspend fun refreshShipment(shipmentIdentifier: ShipmentIdentifier) {
        // Each delete has its own transaction, so a failure in deleteSummaries leaves the shipment
        // and its sgtins already removed.
        deleteShipment(shipmentIdentifier)
        deleteSummaries(shipmentIdentifier)
    }

    private suspend fun deleteSummaries(shipmentIdentifier: ShipmentIdentifier) =
        withContext(dispatcher) {
            try {
                shipmentSummaryDao.deleteByIdentifier(shipmentIdentifier)
            } catch (exception: Exception) {
                throw ShipmentException.DeleteFailedException(
                    "Couldn't delete summaries " + exception.message,
                    exception
                )
            }
        }

    private suspend fun insertNewShipment(
        shipmentEntityBuilder: ShipmentEntity.ShipmentEntityBuilder,
        createShipmentContext: CreateShipmentContext
    ) {
        // The current site must have an id, or !! throws; callers wrap or pass on that error.
        val site = siteRepository.getCurrentSite()
        // Every new shipment starts as CREATED with the current site as source and getCurrentDate
        // as its creation time.
        val shipment = shipmentEntityBuilder
            .withShipmentType(createShipmentContext.type)
            .withDestination(createShipmentContext.destination)
            .withPtcName(createShipmentContext.ptc)
            .withSource(site.id!!)
            .withStatus(ShipmentStatusData.CREATED)
            .withCreatedTime(getCurrentDate())
            .build()

        shipmentDao.insert(shipment)
    }

    private suspend fun loadShipmentRemote(shipmentId: String): ShipmentModel {
        val shipmentResponse = try {
            // A network IOException becomes RemoteLoadingFailedException, which findShipment then
            // rewraps as FetchShipmentFailedException.
            shipmentApi.retrieveShipment(shipmentId)
        } catch (exception: IOException) {
            throw ShipmentException.RemoteLoadingFailedException(
                "Couldn't retrieve shipment " + exception.message,
                exception
            )
        }

        if (!shipmentResponse.isSuccessful) {
            // handleFetchError throws in every branch, so the code below runs only for successful
            // responses.
            handleFetchError(shipmentResponse, shipmentId)
        }

        try {
            // The shipment row and its sgtins are written in one transaction.
            shipmentDb.runInTransaction(Runnable {
                storeShipmentResponse(shipmentResponse)
            })
        } catch (exception: Exception) {
            throw ShipmentException.FetchShipmentFailedException(
                "Couldn't store shipment " + exception.message,
                exception
            )
        }

        // The body is mapped again, directly to a model, instead of reading back the rows just
        // stored.
        return toShipment(shipmentResponse)
    }

    private fun handleFetchError(shipmentResponse: Response<*>, shipmentId: String) {
        // A 404 gives FetchShipmentEmptyException, which findShipment passes through; any other
        // code, e.g. 500, gives FetchShipmentFailedException with the formatted error.
        if (shipmentResponse.code() == 404) {
            throw ShipmentException.FetchShipmentEmptyException(
                "There is no shipment for $shipmentId"
            )
        } else {
            throw ShipmentException.FetchShipmentFailedException(
                "Couldn't retrieve shipment: ${ApiErrorFormatter.format(shipmentResponse)}",
                HttpException(shipmentResponse)
            )
        }
    }

    private fun storeShipmentResponse(shipmentResponse: Response<*>) {
        val shipments = toShipmentEntity(shipmentResponse)
        // The shipment row is inserted before its sgtins, both from the same body.
        shipmentDao.insert(shipments)
        val sgtins = toSgtinEntities(shipmentResponse)
        shipmentSgtinDao.insertAll(sgtins)
    }

    private fun toShipmentEntity(shipmentResponse: Response<*>): ShipmentEntity =
        try {
            // The body must be a ShipmentResponse; only JsonParseException from mapping is turned
            // into RemoteLoadingFailedException.
            shipmentMapper.toEntity((shipmentResponse.body() as ShipmentResponse))
        } catch (exception: JsonParseException) {
            throw ShipmentException.RemoteLoadingFailedException(
                "Couldn't parse shipment " + exception.message,
                exception
            )
        }

    private fun toShipment(shipmentResponse: Response<*>): ShipmentModel =
        try {
            shipmentMapper.toModel((shipmentResponse.body() as ShipmentResponse))
        } catch (exception: JsonParseException) {
            throw ShipmentException.RemoteLoadingFailedException(
                "Couldn't parse shipment " + exception.message,
                exception
            )
        }

    private fun toSgtinEntities(shipmentResponse: Response<*>): List<SgtinEntity> =
        try {
            // Sgtins come from the same body as the shipment row, so both are mapped under the
            // same shipment.
            shipmentMapper.toSgtinEntities(
                (shipmentResponse.body() as ShipmentResponse)
            )
        } catch (exception: JsonParseException) {
            throw ShipmentException.RemoteLoadingFailedException(
                "Couldn't parse shipment sgtins list " + exception.message,
                exception
            )
        }

    private fun mergeSummaries(
        shipmentList: HashMap<ShipmentIdentifier, ShipmentModel>,
        shipmentSummaryEntities: List<ShipmentSummaryEntity>
    ): HashMap<ShipmentIdentifier, ShipmentModel> {
        // Each summary is put under its identifier, so a later summary with the same identifier
        // replaces an earlier one.
        for (entity in shipmentSummaryEntities) {
            shipmentList[entity.shipmentIdentifier]= shipmentMapper.summaryToModel(entity)
        }
        return shipmentList
    }

    private fun mergeShipments(
        shipmentList: HashMap<ShipmentIdentifier, ShipmentModel>,
        closedShipmentEntities: List<ShipmentEntity>
    ): HashMap<ShipmentIdentifier, ShipmentModel> {
        // For each local row, a summary already in the map under the same identifier gives its
        // shipmentId to the row. The row, with its sgtins, then replaces that entry. E.g. a
        // summary with shipmentId "s1" and a local row without one give a local model carrying
        // "s1".
        for (entity in closedShipmentEntities) {
            val alternativeKey: ShipmentIdentifier =
                entity.shipmentIdentifier
            val summaryOptional =
                shipmentList[alternativeKey]

            if (summaryOptional != null) {
                // This changes only the in-memory entity; nothing is written back to the database.
                entity.shipmentId = summaryOptional.shipmentId
            }

            // One sgtin query per shipment row.
            val sgtinEntities =
                shipmentSgtinDao.getSgtins(entity.shipmentIdentifier)

            shipmentList[alternativeKey] = shipmentMapper.entityToModel(entity, sgtinEntities)
        }

        return shipmentList
    }

    // endregion
}
