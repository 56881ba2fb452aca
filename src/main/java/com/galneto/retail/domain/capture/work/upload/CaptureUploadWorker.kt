/*
 * WorkManager coroutine worker that uploads one capture named by its input Data. toInputData
 * flattens a CaptureIdentifier into three keyed fields: location id, timestamp in milliseconds and
 * type enum name. doWork reads those same keys back, rebuilds the identifier and returns the
 * synchronizer's upload Result. Any change to a key or an encoding must be made on both sides.
 */
package com.galneto.retail.domain.capture.work.upload

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.capture2.CaptureIdentifier
import app.capture2.CaptureType
import app.capture.upload.CaptureUploadScheduler
import java.util.Date
import kotlinx.coroutines.coroutineScope

class CaptureUploadWorker(
    context: Context,
    workerParameters: WorkerParameters,
) : CoroutineWorker(context, workerParameters) {
    private val store = CaptureUploadScheduler.INSTANCE.createCaptureSynchronizer(context)

    override suspend fun doWork(): Result =
        coroutineScope {
            // Throws NullPointerException if the Data was not built with toInputData.
            val locationId = inputData.getString(LOCATION_ID_KEY)!!
            // A missing timestamp reads as 0, giving Date(0).
            val timestamp = Date(inputData.getLong(TIMESTAMP_KEY, 0))
            // valueOf needs the exact enum name, which toInputData writes; any other string throws
            // IllegalArgumentException.
            val captureType = CaptureType.valueOf(inputData.getString(TYPE_KEY)!!)
            store.uploadCapture(CaptureIdentifier(locationId, timestamp, captureType))
        }

    companion object {
        private const val LOCATION_ID_KEY = "LOCATION_ID_KEY"
        private const val TIMESTAMP_KEY = "TIMESTAMP_KEY"
        private const val TYPE_KEY = "TYPE_KEY"

        /**
         * The timestamp is stored as epoch milliseconds, so a Date with time 1000 goes in as 1000L
         * and comes back as Date(1000).
         */
        fun toInputData(captureId: CaptureIdentifier): Data =
            Data
                .Builder()
                .putString(LOCATION_ID_KEY, captureId.locationId)
                .putLong(TIMESTAMP_KEY, captureId.timestamp.time)
                .putString(TYPE_KEY, captureId.type.name)
                .build()

        /**
         * Returns the raw type name without parsing, or null when the key is absent.
         */
        fun readCaptureType(data: Data) = data.getString(TYPE_KEY)
    }
}
