package com.galneto.retail.dravavex.shipments.outgoing.scan

import android.app.Application
import android.os.Parcelable
import androidx.annotation.Keep
import com.galneto.retail.data.shipment.db.ShipmentIdentifier
import com.galneto.retail.domain.shipments.outgoing.ShipmentRepositoryModule
import com.galneto.retail.dravavex.load.Loadable

/**
 * Loads the outgoing shipment the payload names, so that the scan screen's session finds it stored.
 */
@Keep
class ScanShipmentLoadable : Loadable {

    /**
     * Reads the shipment from the outgoing [ShipmentRepositoryModule] repository, which fetches and
     * stores it when only the server has it. The scan screen builds its own session.
     */
    override suspend fun invoke(app: Application, payload: Parcelable?) {
        // The payload must be a ShipmentIdentifier; null or any other Parcelable makes this cast throw.
        ShipmentRepositoryModule.provideShipmentRepository(app).getShipment(payload as ShipmentIdentifier)
    }
}
