/*
 * Represents a log list screen as loading, showing no results, or holding loaded log items.
 */
package com.galneto.retail.dravavex.status.synchronization.details.overview.log

import app.log.LogItemModel

sealed class LogListViewState {
    object Loading : LogListViewState()

    object NoResults : LogListViewState()

    data class Success(
        val logs: List<LogItemModel>
    ) : LogListViewState()
}
