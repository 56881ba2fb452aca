/*
 * Background worker that clears outdated incoming-shipment data: the repository is built from
 * ShipmentUploadFactory when the worker is constructed, and each run returns the result of
 * clearOutdated() as the work result.
 */
package com.galneto.retail.domain.shipments.incoming.work.cleanup

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.coroutineScope
import app.shipment.upload.ShipmentUploadFactory

class CleanupGalteRiaWorker(
    context: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters) {

    private val repository = ShipmentUploadFactory.INSTANCE.createUploadParams(context)

    companion object {}
    override suspend fun doWork() = coroutineScope {
        repository.clearOutdated()
    }
}
