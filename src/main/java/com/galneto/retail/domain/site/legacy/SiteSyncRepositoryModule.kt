package com.galneto.retail.domain.site.legacy

import android.app.Application
import com.galneto.retail.data.db.DataModule
import com.galneto.retail.data.dravavex.SiteMapper

internal object SiteSyncRepositoryModule {
    /**
     * Each call builds a new SiteSyncRepository whose DAO comes from the legacy DravaVex database.
     */
    fun provideSiteDaoWrapper(
        application: Application,

    ): SiteSyncRepository {
        return SiteSyncRepository(
            DataModule.getInstance(application).provideDravaVexLegacyDatabase().siteDao(),
            SiteMapper
        )
    }
}
