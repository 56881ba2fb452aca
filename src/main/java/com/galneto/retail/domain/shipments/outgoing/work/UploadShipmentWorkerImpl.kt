/*
 * Uploads one locally stored shipment with its SGTINs and maps the outcome to a WorkManager
 * result. uploadShipment loads both from the DAOs on the IO dispatcher. postShipment maps them to
 * a request, sends it and checks the response, and markStoredOnServer writes the server's id and
 * external ref back into the local row. A 4xx response throws FatalException and ends in failure.
 * Any other exception, including 5xx InternalServerError and IOException, ends in retry.
 */
package com.galneto.retail.domain.shipments.outgoing.work

import androidx.work.ListenableWorker
import client.ApiErrorFormatter
import com.galneto.retail.data.shipment.api.model.outgoing.CreateShipmentResponse
import com.galneto.retail.data.shipment.db.entity.outgoing.SgtinEntity
import com.galneto.retail.data.shipment.db.entity.outgoing.ShipmentEntity
import app.crashreporting.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.Response
import com.galneto.retail.data.shipment.api.ShipmentApiV2
import com.galneto.retail.data.shipment.db.dao.outgoing.ShipmentSgtinDao
import com.galneto.retail.data.shipment.db.dao.outgoing.ShipmentDao
import com.galneto.retail.data.shipment.db.ShipmentIdentifier
import shipment.mapping.ShipmentRequestMapper
import app.shipment4.CreateShipmentModel
import java.io.IOException
import java.util.Date

class UploadShipmentWorkerImpl(
    private val shipmentDao: ShipmentDao,
    private val shipmentSgtinDao: ShipmentSgtinDao,
    private val shipmentApi: ShipmentApiV2,
    private val mapper: ShipmentRequestMapper = ShipmentRequestMapper(),
    private val reportingLogger: Logger = Logger.LoggerHolder.getInstance(),
) {

    suspend fun uploadShipment(shipmentIdentifier: ShipmentIdentifier): ListenableWorker.Result =
        withContext(Dispatchers.IO) {
            try {
                // Nothing left to upload counts as success
                val entity = shipmentDao.getShipment(shipmentIdentifier)
                    ?: return@withContext ListenableWorker.Result.success()

                val sgtins = shipmentSgtinDao.getShipmentSgtins(shipmentIdentifier)
                // A shipment with no SGTINs is treated as done and is never posted.
                if (sgtins.isEmpty()) return@withContext ListenableWorker.Result.success()

                val result = postShipment(entity, sgtins)
                // This runs only after the response has passed both status checks, so a rejected
                // upload leaves the local row unmarked.
                markStoredOnServer(result, entity)
                io.Logger.log("Shipment with id:${entity.id} and boxcode:${entity.boxCode} successfully uploaded")

                ListenableWorker.Result.success()
            } catch (fatal: FatalException) {
                // Client errors will not go away by retrying
                reportingLogger.warning("Error uploading shipment", fatal)
                ListenableWorker.Result.failure()
            } catch (exception: Exception) {
                reportingLogger.warning("Error uploading shipment", exception)
                ListenableWorker.Result.retry()
            }
        }

    @Throws(FatalException::class, InternalServerError::class, IOException::class)
    private suspend fun postShipment(
        entity: ShipmentEntity,
        sgtins: List<SgtinEntity>
    ): CreateShipmentModel {
        val request = mapper.entityToRequest(entity, sgtins)
        val response = shipmentApi.createOrReplaceShipment(request)
        // The two checks cover separate ranges. For example, 404 throws FatalException and leads
        // to failure, while 503 throws InternalServerError and leads to retry.
        checkClientError(response)
        checkServerError(response)
        // A non-successful code outside both ranges, such as 3xx, passes both checks. Its null
        // body then throws NullPointerException here, which uploadShipment turns into a retry.
        return mapper.toResult(response.body()!!)
    }

    private fun markStoredOnServer(
        shipment: CreateShipmentModel,
        localShipment: ShipmentEntity,
    ) {
        // These fields are copied from the server result onto the same entity loaded earlier. It
        // is then re-inserted with the current time as its modification stamp.
        localShipment.shipmentId = shipment.id
        localShipment.externalRef = shipment.externalRef
        localShipment.lastModifiedTime = Date()
        localShipment.storedOnServer = true
        shipmentDao.insertShipment(localShipment)
    }

    @Throws(FatalException::class)
    private fun checkClientError(response: Response<CreateShipmentResponse>) {
        if (!response.isSuccessful && response.code() in 400..499) {
            throw FatalException(
                "Couldn't create or replace shipment on server: " + ApiErrorFormatter.format(
                    response
                ), HttpException(response)
            )
        }
    }

    @Throws(InternalServerError::class)
    private fun checkServerError(response: Response<CreateShipmentResponse>) {
        if (!response.isSuccessful && response.code() >= 500) {
            throw InternalServerError(
                "Couldn't create or replace shipment on server : " + ApiErrorFormatter.format(
                    response
                ), HttpException(response)
            )
        }
    }

    /**
     * This is the only exception type that uploadShipment maps to a permanent failure.
     */
    class FatalException(message: String, exception: Exception) : Exception(message, exception)
    class InternalServerError(message: String, exception: Exception) :
        Exception(message, exception)
}
