/*
 * Builds a SearchListSyncWorkerImpl by fetching each dependency from its own provider module: the
 * sync repository, the search list database and its DAO, the site, settings and sync error log
 * repositories, a mapper, and the IO dispatcher for its work.
 */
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
        // The mapper's lambda builds a new Date on every call and returns its epoch milliseconds,
        // so the time is read whenever the mapper invokes it, not fixed when the worker is built.
        return SearchListSyncWorkerImpl(
                repository = SearchListRepositoryModule.provideSyncRepository(),
                searchListsDao = DataModule.getInstance(context).provideSearchListDatabase().searchListsDao,
                searchListDatabase = DataModule.getInstance(context).provideSearchListDatabase(),
                siteRepository = SiteRepositoryModule.getInstance().createSiteRepository(),
                searchListMapper = SearchListMapper { Date().time },
                settingsRepository = SettingsRepositoryModule.provideRepository(context = context),
                syncErrorLogRepository = SyncErrorLogRepositoryModule.provideSyncLogRepository(context = context),
                ioDispatcher = Dispatchers.IO
        )
    }


}
