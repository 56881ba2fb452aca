package com.galneto.retail.domain.work

import android.annotation.SuppressLint
import android.app.Application
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl

/**
 * Builds a [WorkRepository] from the internal database of [WorkManagerImpl],
 * which requires casting the public `WorkManager` instance.
 */
@SuppressLint("RestrictedApi")
object WorkRepositoryModule {
    fun createWorkRepository(
        app: Application,
    ): WorkRepository {
        // The cast throws ClassCastException if getInstance returns any other WorkManager
        // implementation.
        val workManager = WorkManager.getInstance(app) as WorkManagerImpl
        val db = workManager.workDatabase
        // The dispatcher is left at its Dispatchers.IO default.
        return WorkRepository(
            db.workSpecDao(),
            db.workTagDao()
        )
    }
}
