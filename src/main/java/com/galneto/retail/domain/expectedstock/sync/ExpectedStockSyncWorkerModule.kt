/*
 * Builds an ExpectedStockSyncWorkerImpl from the app's module providers. The expected-stock
 * database instance supplies both the DAO and the transaction runner, so the deletes and inserts
 * in syncStock run inside that database's transaction. The mapper is a new instance on every call.
 */
package com.galneto.retail.domain.expectedstock.sync

import android.content.Context
import com.galneto.retail.data.api.DravaVexApi
import com.galneto.retail.data.db.DataModule
import com.galneto.retail.domain.expectedstock.mapper.ExpectedStockListMapper
import com.galneto.retail.domain.expectedstock.repository.ExpectedStockRepositoryModule
import com.galneto.retail.domain.messagebar.MessageBarRepositoryModule
import com.galneto.retail.domain.site.selectedsite.SelectedSiteRepositoryModule
import com.galneto.retail.domain.sync.log.SyncErrorLogRepositoryModule

object ExpectedStockSyncWorkerModule {
    @JvmStatic
    fun provideWorkerImpl(context: Context): ExpectedStockSyncWorkerImpl {
        // This one database object is passed twice: as the source of the DAO and as the
        // transaction runner.
        val expectedStockDatabase = DataModule.getInstance(context).provideExpectedStockDatabase()
        return ExpectedStockSyncWorkerImpl(
                DravaVexApi.instance.expectedStockApi, expectedStockDatabase.expectedStockDao(), expectedStockDatabase,
                SelectedSiteRepositoryModule.provideSelectSiteRepository(context),
                ExpectedStockRepositoryModule.getExpectedStockRepository(context),
                MessageBarRepositoryModule.getInstance().createMessageBarRepository(),
                SyncErrorLogRepositoryModule.provideSyncLogRepository(context),
                ExpectedStockListMapper())
    }
}
