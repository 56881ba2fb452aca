/*
 * Builds an OfflineMessageManager from a message bar repository, a connection status source and
 * the shipment repository, all created from the given application. The manager does nothing until
 * it is added to a lifecycle and resumed.
 */
package com.galneto.retail.dravavex.shipments.outgoing.overview.messages

import android.app.Application
import app.connectivity.ConnectionStatusSource as ConnectionStreamRepository
import app.connectivity.ConnectionStatusFactory
import com.galneto.retail.domain.messagebar.MessageBarRepositoryModule
import com.galneto.retail.domain.shipments.outgoing.ShipmentRepositoryModule

/**
 * Creates the offline message manager.
 */
object MessageManagerModule {
    fun provideShipmentsOverviewOfflineMessageManager(application: Application): OfflineMessageManager {
        return OfflineMessageManager(
            MessageBarRepositoryModule.getInstance().createMessageBarRepository(),
            connectionStreamRepository(application),
            ShipmentRepositoryModule.provideShipmentRepository(application)
        )
    }

    private fun connectionStreamRepository(application: Application): ConnectionStreamRepository {
        // Each call asks the factory for a source bound to this application.
        return ConnectionStatusFactory.instance.create(application)
    }
}
