package com.galneto.retail.domain.sync.log

import android.content.Context
import app.sync.SyncErrorLogMapperFactory
import app.sync.SyncErrorLogRepository

object SyncErrorLogRepositoryModule {

    /**
     * Each call gives a new repository over the app's sync error log database.
     */
    @JvmStatic
    fun provideSyncLogRepository(context: Context): SyncErrorLogRepository =
        SyncErrorLogMapperFactory.INSTANCE.createMapper(context)
}
