/*
 * WorkManager coroutine worker that gets a store from the shared scheduler instance when it is
 * built and returns that store's cleanup Result as its own.
 */
package com.galneto.retail.domain.capture.work.cleanup

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.galneto.retail.domain.capture.work.cleanup.CaptureCleanupWorkerImpl as CleanupStore
import app.capture.upload.CaptureUploadScheduler
import kotlinx.coroutines.coroutineScope

class CaptureCleanupWorker(
    context: Context,
    workerParameters: WorkerParameters,
) : CoroutineWorker(context, workerParameters) {
    /**
     * Made once per worker instance, during construction, from the constructor's context; the
     * import alias names the returned type.
     */
    private val store: CleanupStore = CaptureUploadScheduler.INSTANCE.createCaptureRecordRepository(context)

    /**
     * The worker's outcome is whatever cleanupCaptures returns.
     */
    override suspend fun doWork(): Result =
        coroutineScope {
            store.cleanupCaptures()
        }

    /**
     * Empty, but it lets extensions be declared on CaptureCleanupWorker.Companion.
     */
    companion object
}
