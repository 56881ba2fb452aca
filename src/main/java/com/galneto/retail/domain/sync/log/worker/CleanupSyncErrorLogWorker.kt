/*
 * WorkManager job that asks a service, created together with the worker, to clear expired cached
 * data.
 */
package com.galneto.retail.domain.sync.log.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.injection.SuggestionRepositoryProvider
import kotlinx.coroutines.coroutineScope

class CleanupSyncErrorLogWorker(context: Context, workerParameters: WorkerParameters) : CoroutineWorker(context, workerParameters) {
    private val cleanupService = SuggestionRepositoryProvider.INSTANCE.create(context)

    companion object {}

    override suspend fun doWork() = coroutineScope {
        // The value returned by clearExpiredCache is itself the work result, and nothing here
        // catches an exception it throws.
        cleanupService.clearExpiredCache()
    }
}
