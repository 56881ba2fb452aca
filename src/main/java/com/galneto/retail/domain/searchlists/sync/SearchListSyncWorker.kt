/*
 * Connects the search list sync to WorkManager. The worker builds its implementation once, when it
 * is constructed, then hands each run to it and returns whatever Result that implementation
 * produces.
 */
package com.galneto.retail.domain.searchlists.sync

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import kotlinx.coroutines.coroutineScope

/**
 * A [CoroutineWorker] which runs the search list sync of its [SearchListSyncWorkerImpl], failing when stopped.
 */
class SearchListSyncWorker(
    context: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters) {

    private val syncRepository: SearchListSyncWorkerImpl

    init {
        // Resolved from this worker's Context, so every instance gets its own implementation.
        syncRepository = SearchListSyncWorkerModule.provideWorkerImpl(context)
    }

    override suspend fun doWork(): Result = coroutineScope {
        if (isStopped) {
            return@coroutineScope Result.failure()
        }

        return@coroutineScope syncRepository.doWork()
    }
}
