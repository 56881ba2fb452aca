/*
 * Builds a new progress watcher for each call, taking the DAO and WorkManager from the application
 * context; callers must stop each watcher, because its constructor starts an observer that runs
 * forever.
 */
package com.galneto.retail.domain.expectedstock.sync.load

import android.content.Context
import androidx.work.WorkManager
import com.galneto.retail.data.db.DataModule

object ExpectedStockSyncProgressWatcherModule {

    fun getExpectedStockSyncWatcher(context: Context) : ExpectedStockSyncProgressWatcher {
        val applicationContext = context.applicationContext
        val dao = DataModule.getInstance(applicationContext)
            .provideExpectedStockDatabase()
            .expectedStockDao()
        val workManagerInstance = WorkManager.getInstance(applicationContext)

        return ExpectedStockSyncProgressWatcher(dao, workManagerInstance)
    }
}
