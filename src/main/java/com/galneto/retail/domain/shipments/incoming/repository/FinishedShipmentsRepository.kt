/*
 * Records a finished receiving session in the local database, hands it to background upload, and
 * maps the server's answer back onto the stored row. finishCurrentReceiving stores the selected
 * notice IDs and SGTINs as an UNSENT row, passes the new row ID to the injected scheduler and
 * returns the watcher's LiveData for the upload tag built from that same ID. uploadLocallyGalteRia
 * takes that row ID and a request, posts it, and sets the row to SENT, FATAL or ERROR. I/O,
 * database and HTTP failures become ShipmentException subtypes that tell the caller whether
 * retrying makes sense.
 */
package com.galneto.retail.domain.shipments.incoming.repository

import android.database.sqlite.SQLiteException
import androidx.lifecycle.LiveData
import com.galneto.retail.data.api.errorDescription
import com.galneto.retail.data.db.model.StatusDataType
import com.galneto.retail.data.shipment.api.ShipmentApiV2
import com.galneto.retail.data.shipment.api.model.incoming.PriraLorRequest
import com.galneto.retail.data.shipment.db.dao.incoming.LocalGalteRiaDao
import com.galneto.retail.data.shipment.db.dao.incoming.JalbeVelSelectionDao
import com.galneto.retail.data.shipment.db.entity.incoming.LocalGalteRiaEntity
import com.galneto.retail.domain.shipments.incoming.ShipmentException
import app.shipment.upload.ShipmentUploadFactory.INSTANCE as LocalGalteRiaWorkerModule
import com.galneto.retail.data.shipment.db.entity.incoming.UseCase
import messaging.status.SendStatus
import com.galneto.retail.domain.work.watcher.UniqueWorkWatcher
import com.galneto.retail.domain.work.watcher.WorkProgressState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.Response
import timber.log.Timber
import java.io.IOException
import java.util.Date

/**
 * currentTimeMillis supplies the received timestamp and dispatcher the context for
 * finishCurrentReceiving; scheduleGalteRiaUpload receives the row ID returned by the DAO insert.
 */
class FinishedShipmentsRepository(
        private val shipmentApi: ShipmentApiV2,
        private val watcher: UniqueWorkWatcher,
        private val noticeSelectionDao: JalbeVelSelectionDao,
        private val localGalteRiaDao: LocalGalteRiaDao,
        private val currentTimeMillis: () -> Long = { System.currentTimeMillis() },
        private val scheduleGalteRiaUpload: (Long) -> Unit,
        private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    @Throws(ShipmentException::class)
    private fun Response<*>.handleFailedUpload(
            id: Long
    ) {
        val description = errorDescription()
        // Branch order matters: 404 also lies in 402..499, so the first branch must stay ahead of
        // the range for 404 to give AlreadyReceived rather than Denied. 401, 3xx and 5xx codes
        // such as 500 reach the else branch, where the row becomes ERROR with no message and the
        // caller is told to retry.
        when {
            code() == 404 || code() == 400 -> {
                val error = "Upload received shipments failed $description"
                localGalteRiaDao.updateStatus(StatusDataType.FATAL, id, error)
                throw ShipmentException.AlreadyReceived(error, HttpException(this))
            }
            code() in 402..499 -> {
                val error = "Upload received shipments failed $description"
                localGalteRiaDao.updateStatus(StatusDataType.FATAL, id, error)
                throw ShipmentException.Denied(error, HttpException(this))
            }
            else -> {
                val error = "Upload received shipments failed $description"
                localGalteRiaDao.updateStatus(StatusDataType.ERROR, id)
                throw ShipmentException.WillSendLater(error, HttpException(this))
            }
        }
    }

    private fun persistReceivedShipment(
            locationId: String,
            receivedTime: Date,
            sgtins: List<String>,
            shipmentIds: List<String>
    ): Long {
        val localShipmentInitData = LocalGalteRiaEntity(
                sgtinCount = sgtins.size,
                shipmentIds = shipmentIds,
                locationId = locationId,
                receivedTime = receivedTime,
                status = SendStatus.UNSENT,
                useCase = UseCase.RECEIVED_SHIPMENTS
        )
        // The returned row ID is the key that finishCurrentReceiving passes to the scheduler and
        // to the work-state lookup.
        return localGalteRiaDao.insert(localShipmentInitData, sgtins)
    }

    @Throws(ShipmentException::class)
    internal suspend fun uploadLocallyGalteRia(
            updateRequest: PriraLorRequest,
            localShipmentsId: Long
    ) {
        // A failure here happens before any status write, so the row keeps its current status and
        // the caller is told to try again.
        val response = try {
            shipmentApi.receiveMultiple(updateRequest)
        } catch (e: IOException) {
            throw ShipmentException.WillSendLater(
                    "Failed to send shipment, attempting again later: ${e.message}"
            )
        } catch (e: SQLiteException) {
            throw ShipmentException.WillSendLater(
                    "Failed to update status, attempting again later: ${e.message}"
            )
        }

        // This block covers the status writes, so a database error raised after the server has
        // already answered is still reported as WillSendLater.
        try {
            if (!response.isSuccessful) {
                response.handleFailedUpload(id = localShipmentsId)
            } else {
                localGalteRiaDao.updateStatus(StatusDataType.SENT, localShipmentsId)
            }
        } catch (e: IOException) {
            throw ShipmentException.WillSendLater(
                    "Failed to send shipment, attempting again later: ${e.message}"
            )
        } catch (e: SQLiteException) {
            throw ShipmentException.WillSendLater(
                    "Failed to update status, attempting again later: ${e.message}"
            )
        }
    }

    /**
     * Persist the current shipment and schedule upload work.
     */
    @Throws(ShipmentException.Failure::class)
    suspend fun finishCurrentReceiving(
            locationId: String,
            sgtins: List<String>
    ): LiveData<WorkProgressState> = withContext(dispatcher) {
        // Any exception from reading the selection, inserting, scheduling or looking up the work
        // state is wrapped in Failure; with the default dispatcher all of it runs on
        // Dispatchers.IO.
        try {
            val shipmentIds = noticeSelectionDao.getSelectedNoticeIds().toList()
            val currentTime = Date(currentTimeMillis())
            val localShipmentsId = persistReceivedShipment(
                    locationId,
                    currentTime,
                    sgtins,
                    shipmentIds
            )
            Timber.i("Received shipment persisted with id $localShipmentsId")
            // Scheduling must come after the insert, because it needs the row ID that the insert
            // returns.
            scheduleGalteRiaUpload(localShipmentsId)
            watcher.getWorkState(LocalGalteRiaWorkerModule.uploadTag(localShipmentsId))
        } catch (exception: Exception) {
            throw ShipmentException.Failure("Sending GalteRia failed.", exception)
        }
    }
}
