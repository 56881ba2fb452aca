/*
 * Creates a progress watcher from the search list DAO, reached through the application context,
 * and the WorkManager for the given context. Each call returns a new watcher with its own
 * observers.
 */
package com.galneto.retail.domain.searchlists.sync.load

import android.content.Context
import androidx.work.WorkManager
import com.galneto.retail.data.db.DataModule

object SearchListSyncProgressWatcherModule {

    fun getSearchListSyncWatcher(context: Context): SearchListSyncProgressWatcher {
        return SearchListSyncProgressWatcher(
            searchListsDao = DataModule.getInstance(context.applicationContext)
                    .provideSearchListDatabase().searchListsDao,
            workManager = WorkManager.getInstance(context)
        )
    }
}
