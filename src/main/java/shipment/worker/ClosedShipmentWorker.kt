package shipment.worker

import androidx.work.ListenableWorker.Result
import app.shipment.incoming.IncomingShipmentSender
import app.shipment3.GalteRiaDao
import com.galneto.retail.data.shipment.api.model.incoming.UnpackContainerClosedRequest
import com.galneto.retail.data.shipment.db.entity.incoming.LocalGalteRiaEntity
import com.galneto.retail.domain.shipments.incoming.ShipmentException
import unpack.ShipmentRequest
import unpack.UnpackTo

/**
 * Uploads a locally stored closed-container unpack: the collected shipment ids, and the stored
 * SGTINs unpacked to the entity's location.
 */
class ClosedShipmentWorker(
    private val localGalteRiaDao: GalteRiaDao,
    repository: IncomingShipmentSender
) : GalteRiaWorker(localGalteRiaDao, repository) {

    override val maxAttempts: Int = 3

    // Network and database errors are retried by WorkManager; any other error ends the work.
    override fun failureResult(e: Exception): Result = when (e) {
        is ShipmentException.WillSendLater -> Result.retry()
        else -> Result.failure(createFailureData(maxAttempts))
    }

    override suspend fun processEntity(entity: LocalGalteRiaEntity): ShipmentRequest =
        UnpackContainerClosedRequest(
            ids = entity.shipmentIds,
            unpackTo = listOf(UnpackTo(entity.locationId, localGalteRiaDao.getSgtinsByShipmentId(entity.id))),
            unpackedTime = entity.receivedTime
        )
}
