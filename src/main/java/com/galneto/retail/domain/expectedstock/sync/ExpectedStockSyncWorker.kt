package com.galneto.retail.domain.expectedstock.sync

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import kotlinx.coroutines.coroutineScope

/**
 * Syncs the latest expected stock.
 */
class ExpectedStockSyncWorker(
    private val context: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters) {

    /**
     * Performs the background work for syncing the latest expected stock.
     */
    override suspend fun doWork() = coroutineScope {
        // The syncer is built before the stop check, so it is created even when the worker is
        // already stopped.
        val expectedStockSyncer = ExpectedStockSyncWorkerModule.provideWorkerImpl(context)

        // If the worker is already stopped, this immediately returns "Result.failure"
        return@coroutineScope if (isStopped) {
            Result.failure()
        } else {
            // The sync's own return value is returned from doWork unchanged as the worker's
            // result.
            expectedStockSyncer.doWork()
        }
    }

    companion object

}
