/*
 * Builds the sync worker from singleton modules. The caller supplies the store-deleted callback;
 * the reset callback clears app data through DataClearer. The logger keeps its default.
 */
package com.galneto.retail.dravavex.db.workers.organisationsandsites

import android.content.Context
import com.galneto.retail.data.db.DataModule
import com.galneto.retail.domain.organization.OrganizationRepositoryModule
import com.galneto.retail.domain.site.selectedsite.SelectedSiteRepositoryModule
import com.galneto.retail.dravavex.reset.DataClearer
import kotlin.jvm.JvmStatic

object SyncOrganisationsAndSitesWorkerModule {

    @JvmStatic
    fun provideWorkerImpl(context: Context,
                          triggerRegisteredStoreDeletedEvent: () -> Unit,
    ): SyncOrganisationsAndSitesWorkerImpl {

        // The lambda below captures the application context rather than the passed context.
        val appContext = context.applicationContext
        // The resetApp lambda blocks its thread until the first value of DataClearer's reset is
        // emitted. It runs inside the worker's IO context.
        return SyncOrganisationsAndSitesWorkerImpl(
            organisationRepository = OrganizationRepositoryModule.getInstance(context).provideOrganizationRepository(),
            organizationDao = DataModule.getInstance(context).provideOrganizationDatabase()
                .organizationDao(),
            triggerRegisteredStoreDeletedEvent = triggerRegisteredStoreDeletedEvent,
            resetApp = { DataClearer(appContext).reset().toBlocking().first() },
            siteDao = DataModule.getInstance(context).provideDravaVexLegacyDatabase().siteDao(),
            selectedSiteRepository = SelectedSiteRepositoryModule.provideSelectSiteRepository(context)
        )
    }
}
