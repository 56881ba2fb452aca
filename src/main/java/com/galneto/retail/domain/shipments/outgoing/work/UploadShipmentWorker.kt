/*
 * Runs a WorkManager job that uploads one shipment. toInputData packs the shipment's three
 * identifiers into WorkManager Data under fixed string keys, and doWork reads them back under the
 * same keys and hands them to UploadShipmentWorkerImpl. doWork returns that result unchanged, so
 * the keys in both methods must stay identical.
 */
package com.galneto.retail.domain.shipments.outgoing.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import kotlinx.coroutines.coroutineScope
import com.galneto.retail.data.shipment.db.ShipmentIdentifier

class UploadShipmentWorker(context: Context, workerParameters: WorkerParameters) :
    CoroutineWorker(context, workerParameters) {

    private val workerImpl: UploadShipmentWorkerImpl = UploadShipmentWorkerModule.provideWorkerImpl(context)

    override suspend fun doWork(): Result {
        return coroutineScope {
            // Data.getString returns null for any key missing from the input, so the identifier
            // can arrive with null fields.
            workerImpl.uploadShipment(
                ShipmentIdentifier(
                    inputData.getString("SHIPMENT_ID_KEY"),
                    inputData.getString("BOXCODE_KEY"),
                    inputData.getString("EXT_REF_KEY"),
                )
            )
        }
    }

    companion object {
        /**
         * Builds the input for enqueueing this worker; the keys must match the ones doWork reads.
         */
        fun toInputData(shipmentIdentifier: ShipmentIdentifier): Data {
            return Data.Builder()
                .putString("SHIPMENT_ID_KEY", shipmentIdentifier.shipmentId)
                .putString("BOXCODE_KEY", shipmentIdentifier.boxCode)
                .putString("EXT_REF_KEY", shipmentIdentifier.externalRef)
                .build()
        }
    }
}
