/*
 * WorkManager job that runs a full sync through a session created together with the worker, and
 * turns the outcome into a work result.
 */
package com.galneto.retail.domain.store.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.session.SessionFactory
import kotlinx.coroutines.coroutineScope

class StoreSyncWorker(context: Context, workerParameters: WorkerParameters) : CoroutineWorker(context, workerParameters) {
    private val syncService = SessionFactory.instance.createSession(context)

    companion object {}

    override suspend fun doWork(): Result = coroutineScope {
        try {
            syncService.syncAll()
            Result.success()
        } catch(e: Exception) {
            // Any exception from the sync ends the run as failure rather than retry, so
            // WorkManager does not back off and run this attempt again.
            Result.failure()
        }
    }
}
