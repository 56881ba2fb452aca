/*
 * Passes a freshly computed cutoff timestamp and the ERROR and UNSENT statuses to the DAO's
 * deleteOlderThan on the IO dispatcher, and reports the outcome as a WorkManager result.
 */
package shipments2

import androidx.work.ListenableWorker
import app.shipment3.GalteRiaDao
import io.Logger
import messaging.status.SendStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OutdatedShipmentsCleaner(
    private val getOutDatedTimestamp: () -> Long,
    private val localGalteRiaDao: GalteRiaDao,
) {

    suspend fun clearOutdated() = withContext(Dispatchers.IO) {
        try {
            val outDatedAtMillis = getOutDatedTimestamp()
            localGalteRiaDao.deleteOlderThan(outDatedAtMillis, SendStatus.ERROR, SendStatus.UNSENT)
            ListenableWorker.Result.success()
        } catch (e: Exception) {
            Logger.error("Cleanup FAILED ${e.message}")
            ListenableWorker.Result.failure()
        }
    }
}
