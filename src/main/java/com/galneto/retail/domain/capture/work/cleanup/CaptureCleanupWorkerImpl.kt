/*
 * Deletes captures older than the provider's cutoff on the IO dispatcher and reports a WorkManager
 * result. Any exception is logged and ends as failure, never retry.
 */
package com.galneto.retail.domain.capture.work.cleanup

import androidx.work.ListenableWorker
import capture.dao.CaptureDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class CaptureCleanupWorkerImpl(
        private val getOutDatedTimestamp: () -> Long,
        private val captureDao: CaptureDao,
) {

    suspend fun cleanupCaptures(): ListenableWorker.Result {
        return withContext(Dispatchers.IO) {
            try {
                // The cutoff is computed at call time, not at construction.
                captureDao.deleteOutdatedCaptures(getOutDatedTimestamp())
                return@withContext ListenableWorker.Result.success()
            } catch (e: Exception) {
                Timber.e("Cleanup FAILED ${e.message}")
                return@withContext ListenableWorker.Result.failure()
            }

        }
    }
}
