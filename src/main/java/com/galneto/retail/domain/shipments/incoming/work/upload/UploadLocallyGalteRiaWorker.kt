/*
 * Background worker that syncs one incoming shipment by id. Callers build its input with
 * createInputData, and doWork reads the same keys back. Closed-container unpacking goes to a
 * processor and every other use case goes to a sync task; both get the expiration days, and the
 * result of syncShipment becomes the work result.
 */
package com.galneto.retail.domain.shipments.incoming.work.upload

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import com.galneto.retail.data.shipment.db.entity.incoming.UseCase
import kotlinx.coroutines.coroutineScope
import app.shipment.upload.ShipmentUploadFactory.INSTANCE as ShipmentUploadFactory

class UploadLocallyGalteRiaWorker(
    private val context: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters) {

    companion object {
        /**
         * These keys must match the ones read in doWork and loadExpirationDays; the use case is
         * stored as its type string.
         */
        fun createInputData(id: Long, expirationDays: Int, useCase: UseCase): Data =
            Data.Builder()
                .putLong("ID_KEY", id)
                .putInt("SHIPPING_NOTICE_EXPIRATION_DAYS", expirationDays)
                .putString("USE_CASE", useCase.type)
                .build()
    }

    /**
     * Re-read from the input data on every access; a missing value falls back to 40 days.
     */
    private val expirationDays: Int get() = loadExpirationDays()

    private fun loadExpirationDays() = inputData.getInt("SHIPPING_NOTICE_EXPIRATION_DAYS", 40)

    override suspend fun doWork() = coroutineScope {
        // A missing id reads as -1 and is passed on to syncShipment unchanged.
        val id = inputData.getLong("ID_KEY", -1)
        // A missing use case falls back to UNKNOWN, which takes the same path as
        // RECEIVED_SHIPMENTS.
        val useCaseType = inputData.getString("USE_CASE") ?: UseCase.UNKNOWN.type
        val useCase = UseCase.fromName(useCaseType!!)

        return@coroutineScope when (useCase) {

            UseCase.UNPACK_CONTAINER_CLOSED ->
                ShipmentUploadFactory.createProcessor(
                    context,
                    expirationDays
                ).syncShipment(id)

            UseCase.UNKNOWN, UseCase.RECEIVED_SHIPMENTS ->
                ShipmentUploadFactory.createSyncTask(
                    context,
                    expirationDays
                ).syncShipment(id)
        }
    }

}
