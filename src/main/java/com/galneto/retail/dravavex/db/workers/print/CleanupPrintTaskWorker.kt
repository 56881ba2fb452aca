/*
 * Runs as a WorkManager coroutine job that gets the store for the app context, asks it to refresh
 * its cache, and returns that call's result as the work outcome.
 */
package com.galneto.retail.dravavex.db.workers.print

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.provider.store.StoreProvider

class CleanupPrintTaskWorker(
    private val appContext: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(appContext, workerParameters) {

    companion object {}

    override suspend fun doWork(): Result {
        return StoreProvider.INSTANCE.provideStore(appContext).refreshCache()
    }
}
