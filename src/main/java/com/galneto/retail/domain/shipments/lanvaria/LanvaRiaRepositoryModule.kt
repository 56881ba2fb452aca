/*
 * Builds a LanvaRiaRepository whose DAOs and database handle all come from one shipments database.
 * It adds the shared shipment API client, a site repository and a new mapper on each call.
 */
package com.galneto.retail.domain.shipments.lanvaria

import android.content.Context

import com.galneto.retail.data.api.DravaVexApi
import com.galneto.retail.data.db.DataModule
import com.galneto.retail.domain.site.legacy.SiteRepositoryModule

object LanvaRiaRepositoryModule {

    @JvmStatic
    fun provideLanvaRiaRepository(context: Context): LanvaRiaRepository {
        // Uses the application context, so the caller's context itself is not passed to
        // DataModule.
        val shipmentDatabase = DataModule.getInstance(context.applicationContext).provideShipmentsDatabase()
        return LanvaRiaRepository(
            lanvaRiaDao = shipmentDatabase.lanvaRiaDao(),
            shipmentApi = DravaVexApi.instance.shipmentApiV2,
            syncMetaDataDao = shipmentDatabase.syncMetaDataDao(),
            siteRepository = SiteRepositoryModule.getInstance().createSiteRepository(),
            shipmentsDatabase = shipmentDatabase,
            mapper = LanvaRiaMapper()
        )
    }
}
