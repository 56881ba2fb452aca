/*
 * Builds a DestinationRepository by hand from shared instances: the shipments database and its
 * DAOs, the API client, and the settings repository, all resolved through the application context.
 */
package com.galneto.retail.domain.shipments.destination

import android.content.Context
import com.galneto.retail.data.api.DravaVexApi
import com.galneto.retail.data.db.DataModule
import com.galneto.retail.domain.settings.SettingsRepositoryModule

object DestinationRepositoryModule {

    @JvmStatic
    fun provideDestinationRepository(context: Context): DestinationRepository {
        // Using the application context keeps the repository from holding on to an activity or
        // other short-lived context.
        val applicationContext = context.applicationContext
        val shipmentsDatabase = DataModule.getInstance(applicationContext).provideShipmentsDatabase()
        val shipmentApi = DravaVexApi.instance.shipmentApiV2
        val destinationDao = shipmentsDatabase.destinationDao()
        val destinationMapper = DestinationMapper()
        val syncMetaDataDao = shipmentsDatabase.syncMetaDataDao()
        val settingsRepository = SettingsRepositoryModule.provideRepository(applicationContext)

        // No dispatcher is passed, so the repository uses its default, Dispatchers.IO.
        return DestinationRepository(
            shipmentApi,
            destinationDao,
            destinationMapper,
            syncMetaDataDao,
            shipmentsDatabase,
            settingsRepository
        )
    }
}
