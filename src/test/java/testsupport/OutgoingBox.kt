package testsupport

import android.content.Context
import app.location2.LocationProviderHolder
import client.ApiClient
import com.galneto.retail.data.db.DataModule
import com.galneto.retail.data.shipment.db.ShipmentIdentifier
import com.galneto.retail.domain.shipments.outgoing.CreateShipmentContext
import com.galneto.retail.domain.shipments.outgoing.ShipmentRepositoryModule
import com.galneto.retail.domain.shipments.outgoing.model.ShipmentSgtinModel
import com.galneto.retail.domain.shipments.type.ShipmentTypeRepositoryModule
import kotlinx.coroutines.runBlocking
import storebackend.StoreBackend
import storebackend.registerApp

/**
 * Registers the app with this backend in store st-0101 (undo with installProvider(null)) and stores
 * a transfer box to st-0102 holding [sgtins], through the app's own repositories.
 */
fun StoreBackend.outgoingBox(context: Context, vararg sgtins: String): ShipmentIdentifier {
    registerApp(context)
    LocationProviderHolder.installProvider(SelectedStore())
    val repository = ShipmentRepositoryModule.provideShipmentRepository(context)
    return runBlocking {
        ShipmentTypeRepositoryModule.provideShipmentTypesRepository(context).fetchShipmentTypes()
        repository.createShipment(CreateShipmentContext(type = "transfer", destination = "st-0102")).also { box ->
            sgtins.forEach { repository.addSgtinToShipment(ShipmentSgtinModel(it), box) }
        }
    }
}

/** Undoes [outgoingBox]: drops the app's database and API client and the store, then stops. */
fun StoreBackend.stopAfterOutgoingBox() {
    DataModule.recycle()
    LocationProviderHolder.installProvider(null)
    ApiClient.setInstance(null)
    stop()
}
