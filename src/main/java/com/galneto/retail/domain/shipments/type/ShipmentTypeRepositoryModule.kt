/*
 * Builds a ShipmentTypeRepository from the shipments database and its two DAOs from DataModule,
 * the shipment API from DravaVexApi.instance and a new mapper, leaving the dispatcher at its IO
 * default.
 */
package com.galneto.retail.domain.shipments.type

import android.content.Context

import com.galneto.retail.data.api.DravaVexApi
import com.galneto.retail.data.db.DataModule

import kotlin.jvm.JvmStatic

object ShipmentTypeRepositoryModule {

    @JvmStatic
    fun provideShipmentTypesRepository(context: Context): ShipmentTypeRepository {
        // Only the application context is handed to DataModule, never the caller's possibly
        // short-lived context.
        val appContext = context.applicationContext
        val shipmentTypesDao = DataModule.getInstance(appContext).provideShipmentsDatabase().shipmentTypesDao()
        val shipmentsDatabase = DataModule.getInstance(appContext).provideShipmentsDatabase()
        val syncMetaDataDao = DataModule.getInstance(appContext).provideShipmentsDatabase().syncMetaDataDao()
        return ShipmentTypeRepository(
            shipmentTypesDao = shipmentTypesDao,
            shipmentApi = DravaVexApi.instance.shipmentApiV2,
            syncMetaDataDao = syncMetaDataDao,
            shipmentsDatabase = shipmentsDatabase,
            mapper = ShipmentTypeMapper()
        )
    }
}
