/*
 * Builds the upload worker implementation from the shipments database DAOs and the v2 shipment
 * API, and enqueues one-time background uploads for a shipment. Scheduling uses a unique work name
 * derived from the shipment identifier. Repeated calls for the same shipment therefore leave a
 * single pending job instead of stacking duplicate uploads.
 */
package com.galneto.retail.domain.shipments.outgoing.work

import android.content.Context

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.galneto.retail.data.api.DravaVexApi
import com.galneto.retail.data.db.DataModule
import com.galneto.retail.data.shipment.db.ShipmentIdentifier

import java.util.concurrent.TimeUnit

object UploadShipmentWorkerModule {

    /**
     * Returns a new UploadShipmentWorkerImpl on each call, built from the shipment and
     * shipment-SGTIN DAOs and the v2 shipment API.
     */
    fun provideWorkerImpl(context: Context): UploadShipmentWorkerImpl {
        val shipmentsDatabase = DataModule.getInstance(context).provideShipmentsDatabase()
        return UploadShipmentWorkerImpl(
            shipmentsDatabase.shipmentDao(),
            shipmentsDatabase.shipmentSgtinDao(),
            DravaVexApi.instance.shipmentApiV2
        )
    }

    fun scheduleUploadShipment(context: Context, shipmentIdentifier: ShipmentIdentifier) {
        // The name is the first non-null of shipmentId, boxCode and externalRef; for example, with
        // no shipmentId but boxCode "B1" the name is "B1". If all three are null, the !! throws
        // NullPointerException before anything is enqueued.
        val shipmentWorkName = shipmentIdentifier.shipmentId ?: shipmentIdentifier.boxCode ?: shipmentIdentifier.externalRef!!

        val request = OneTimeWorkRequest.Builder(UploadShipmentWorker::class.java)
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .setBackoffCriteria(BackoffPolicy.LINEAR, 10000L, TimeUnit.MILLISECONDS)
            .addTag("UPLOAD_SHIPMENT_TAG")
            .setInputData(
                UploadShipmentWorker.toInputData(
                    shipmentIdentifier
                )
            )
            .build()

        // With KEEP, if unfinished work with this name already exists, the new request is
        // discarded and the existing work continues.
        WorkManager.getInstance(context)
            .enqueueUniqueWork(shipmentWorkName, ExistingWorkPolicy.KEEP, request)
    }
}
