/*
 * Deletes sync error log rows older than a cutoff on the IO dispatcher. It reports the outcome as
 * a WorkManager result.
 */
package app.injection

import androidx.work.ListenableWorker
import app.sync.log.SyncErrorLogDao
import io.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SyncErrorCleanup(
    private val syncErrorLogDao: SyncErrorLogDao,
    private val getOutDatedTimestamp: () -> Long,
) {

    suspend fun clearExpiredCache(): ListenableWorker.Result =
        withContext(Dispatchers.IO) {
            try {
                // The cutoff supplier is called on every run, so the threshold moves with time.
                syncErrorLogDao.deleteOlderThan(getOutDatedTimestamp())
                return@withContext ListenableWorker.Result.success()
            } catch (e: Exception) {
                Logger.error("Cleanup FAILED ${e.message}")
                return@withContext ListenableWorker.Result.failure()
            }
        }


}
