package com.galneto.retail.dravavex.status.synchronization.details.overview.errorlog

import app.sync.errorlog.SyncErrorLogItem

/**
 * Loading comes before the first emission; Success holds the task's error log entries.
 */
sealed class SyncErrorLogListViewState {
    object Loading : SyncErrorLogListViewState()

    data class Success(
        val logs: List<SyncErrorLogItem>
    ) : SyncErrorLogListViewState()
}
