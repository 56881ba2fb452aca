package shipment.worker

import androidx.work.ListenableWorker.Result
import app.shipment.incoming.IncomingShipmentSender
import app.shipment.incoming.ShipmentMapper
import app.shipment3.GalteRiaDao
import com.galneto.retail.data.shipment.db.entity.incoming.LocalGalteRiaEntity
import com.galneto.retail.domain.shipments.incoming.ShipmentException
import unpack.ShipmentRequest

/**
 * Uploads a locally stored received shipment: the mapper builds the receive request from the
 * entity and its stored SGTINs.
 */
class ReceivedShipmentWorker(
    private val localGalteRiaDao: GalteRiaDao,
    repository: IncomingShipmentSender,
    private val mapper: ShipmentMapper
) : GalteRiaWorker(localGalteRiaDao, repository) {

    override val maxAttempts: Int = 3

    // Network and database errors are retried by WorkManager; any other error ends the work.
    override fun failureResult(e: Exception): Result = when (e) {
        is ShipmentException.WillSendLater -> Result.retry()
        else -> Result.failure(createFailureData(maxAttempts))
    }

    override suspend fun processEntity(entity: LocalGalteRiaEntity): ShipmentRequest =
        mapper.toReceiveRequest(entity, localGalteRiaDao.getSgtinsByShipmentId(entity.id))
}
