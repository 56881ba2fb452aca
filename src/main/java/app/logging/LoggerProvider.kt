package app.logging

import android.app.Application
import app.sync.tasks.SyncLogProvider
import app.sync.tasks.SyncTaskAggregator
import app.sync.work.SyncWorkScheduler

/**
 * Builds the aggregator of the sync logs (one per sync task) that the sync status screens and the
 * message bar read. A task's restart request re-enqueues the worker of its tag.
 */
object LoggerProvider {

    fun createLogger(application: Application): SyncTaskAggregator {
        val scheduler = SyncWorkScheduler(application)
        return SyncLogProvider.instance.createSyncLogs(application) { tag: String -> scheduler.restartSyncByTag(tag) }
    }
}
