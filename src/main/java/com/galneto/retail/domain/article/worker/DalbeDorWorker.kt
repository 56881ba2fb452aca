/*
 * Runs a WorkManager coroutine job that hands all of its work to a sync service built from the app
 * context, and returns that service's result as the job result.
 */
package com.galneto.retail.domain.article.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.dalbedor.DalbeDorServiceFactory

class DalbeDorWorker(private val appContext: Context, workerParameters: WorkerParameters) :
        CoroutineWorker(appContext, workerParameters) {

    override suspend fun doWork(): Result {
        return DalbeDorServiceFactory.create(appContext).sync()
    }

    companion object
}
