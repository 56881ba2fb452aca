package com.galneto.retail.domain.searchlists.sync

import android.content.Context
import com.galneto.retail.data.db.DataModule
import com.galneto.retail.domain.searchlists.mapper.SearchListMapper
import com.galneto.retail.domain.searchlists.repository.SearchListRepositoryModule
import com.galneto.retail.domain.settings.SettingsRepositoryModule
import com.galneto.retail.domain.site.legacy.SiteRepositoryModule
import com.galneto.retail.domain.sync.log.SyncErrorLogRepositoryModule
import java.util.Date
import kotlinx.coroutines.Dispatchers

object SearchListSyncWorkerModule {

    @JvmStatic
    internal fun provideWorkerImpl(context: Context): SearchListSyncWorkerImpl {
        return SearchListSyncWorkerImpl(
                searchListsSyncRepository = SearchListRepositoryModule.provideSyncRepository(),
                searchListsDao = DataModule.getInstance(context).provideSearchListDatabase().searchListsDao,
                searchListsDatabase = DataModule.getInstance(context).provideSearchListDatabase(),
                siteRepository = SiteRepositoryModule.getInstance().createSiteRepository(),
                searchListMapper = SearchListMapper { Date().time },
                searchListsSettingsRepository = SettingsRepositoryModule.provideRepository(context = context),
                syncLogRepository = SyncErrorLogRepositoryModule.provideSyncLogRepository(context = context),
                workerDispatcher = Dispatchers.IO
        )
    }


}
