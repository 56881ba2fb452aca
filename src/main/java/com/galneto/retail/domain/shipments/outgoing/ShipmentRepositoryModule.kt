/*
 * Builds a ShipmentRepository from the application context. It wires in the remote shipment API,
 * the site and settings repositories, and the shipments database with its shipment, summary, sgtin
 * and sync metadata DAOs. It also adds new mappers, a box code generator, and a callback that
 * schedules an upload for a given shipment identifier.
 */
package com.galneto.retail.domain.shipments.outgoing

import android.content.Context
import com.galneto.retail.data.api.DravaVexApi
import com.galneto.retail.data.db.DataModule
import com.galneto.retail.domain.settings.SettingsRepositoryModule
import com.galneto.retail.domain.shipments.boxcode.BoxCodeGenerator
import com.galneto.retail.domain.shipments.outgoing.mapper.CreateShipmentMapper
import com.galneto.retail.domain.shipments.outgoing.mapper.ShipmentMapper
import com.galneto.retail.domain.shipments.outgoing.mapper.SyncMetaDataMapper
import com.galneto.retail.domain.shipments.outgoing.work.UploadShipmentWorkerModule
import com.galneto.retail.domain.site.legacy.SiteRepository
import com.galneto.retail.domain.site.legacy.SiteRepositoryModule

/**
 * Module for dependency injection.
 */
object ShipmentRepositoryModule {

    @JvmStatic
    fun provideShipmentRepository(context: Context): ShipmentRepository {
        // Holding the application context keeps the repository and the upload callback from
        // retaining a short-lived caller such as an activity.
        val appContext = context.applicationContext
        // Arguments are positional, so their order must match the ShipmentRepository constructor;
        // each provider call builds new mappers and a new repository.
        return ShipmentRepository(
            DravaVexApi.instance.shipmentApiV2,
            provideSiteRepository(),
            SettingsRepositoryModule.provideRepository(appContext),
            DataModule.getInstance(appContext).provideShipmentsDatabase().shipmentDao(),
            DataModule.getInstance(appContext).provideShipmentsDatabase()
                .shipmentSummaryDao(),
            DataModule.getInstance(appContext).provideShipmentsDatabase().shipmentSgtinDao(),
            DataModule.getInstance(appContext).provideShipmentsDatabase(),
            ShipmentMapper(),
            DataModule.getInstance(appContext).provideShipmentsDatabase().syncMetaDataDao(),
            SyncMetaDataMapper(),
            CreateShipmentMapper(),
            BoxCodeGenerator(),
            { shipmentIdentifier ->
                UploadShipmentWorkerModule.scheduleUploadShipment(appContext, shipmentIdentifier)
            }
        )
    }

    /**
     * Builds a new site repository on each call.
     */
    private fun provideSiteRepository(): SiteRepository {
        return SiteRepositoryModule.getInstance().createSiteRepository()
    }

}
