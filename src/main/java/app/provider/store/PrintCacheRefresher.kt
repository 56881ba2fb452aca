package app.provider.store

import androidx.work.ListenableWorker
import app.printtask.PrintTaskRepository
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Deletes print tasks that are older than [maxAgeMillis] and reports the outcome
 * as a work result: retry when the deletion throws an [IllegalStateException].
 */
class PrintCacheRefresher @JvmOverloads constructor(
    private val printRepository: PrintTaskRepository,
    private val getCurrentTime: () -> Long = { Date().time },
    private val maxAgeMillis: Long = DEFAULT_MAX_AGE_MILLIS,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {
	companion object {
		private val DEFAULT_MAX_AGE_MILLIS = TimeUnit.HOURS.toMillis(1)
	}

	// Only IllegalStateException is caught; any other exception from the deletion propagates out
	// of refreshCache.
	suspend fun refreshCache() = withContext(ioDispatcher) {
        try {
            evictStaleEntries()
            ListenableWorker.Result.success()
        } catch (e: IllegalStateException) {
            ListenableWorker.Result.retry()
        }
    }

    private suspend fun evictStaleEntries() {
        // With the one-hour default and a clock reading 7,200,000 ms, the cutoff is 3,600,000 ms,
        // and tasks older than that are removed.
        val cutoff = getCurrentTime() - maxAgeMillis
        printRepository.deleteTask(cutoff)
    }
}
