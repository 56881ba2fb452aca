package com.galneto.retail.dravavex.shipments.outgoing.scan

import android.app.Application
import android.os.Parcelable
import androidx.annotation.Keep
import com.galneto.retail.dravavex.load.Loadable

/**
 * Loads the outgoing shipment session for the given payload.
 */
@Keep
class ScanShipmentLoadable : Loadable {

    /**
     * Delegates to [ScanShipmentInjector.loadShipment].
     */
    override suspend fun invoke(app: Application, payload: Parcelable?) {
        // Does nothing if a session already exists, because loadShipment returns early then.
        ScanShipmentInjector.loadShipment(app, payload)
    }
}
