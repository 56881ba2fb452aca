/*
 * Provides the shared sync flow for incoming shipment workers. It loads a stored shipment by id,
 * lets the subclass turn it into a ShipmentRequest, and passes the request with the shipment's use
 * case to IncomingShipmentSender.sendAndUpdateStatus. Subclasses supply maxAttempts, the request
 * mapping and the Result for a thrown exception. All of this runs on the IO dispatcher.
 */
package shipment.worker

import androidx.work.Data
import androidx.work.ListenableWorker.Result
import app.shipment.incoming.IncomingShipmentSender
import app.shipment3.GalteRiaDao
import com.galneto.retail.data.shipment.db.entity.incoming.LocalGalteRiaEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unpack.ShipmentRequest

abstract class GalteRiaWorker(
    private val localGalteRiaDao: GalteRiaDao,
    private val repository: IncomingShipmentSender
) {

    abstract val maxAttempts: Int

    /**
     * Stores the attempt count under the FAILURE_DATA key; syncShipment passes maxAttempts here
     * when no row exists for the id.
     */
    protected fun createFailureData(attempts: Int) = Data.Builder()
        .putInt("FAILURE_DATA", attempts)
        .build()

    abstract fun failureResult(e: Exception): Result

    abstract suspend fun processEntity(entity: LocalGalteRiaEntity): ShipmentRequest

    @SuppressWarnings("TooGenericExceptionCaught")
    suspend fun syncShipment(shipmentId: Long): Result = withContext(Dispatchers.IO) {
        try {
            // A missing shipment fails with the configured attempt count as failure data.
            val shipment = localGalteRiaDao.getById(shipmentId)
                ?: return@withContext Result.failure(createFailureData(maxAttempts))
            val useCase = shipment.useCase

            val request = processEntity(shipment)
            repository.sendAndUpdateStatus(
                useCase = useCase,
                request = request,
                shipmentId = shipmentId
            )

            return@withContext Result.success()
        } catch (e: Exception) {
            failureResult(e)
        }
    }
}
