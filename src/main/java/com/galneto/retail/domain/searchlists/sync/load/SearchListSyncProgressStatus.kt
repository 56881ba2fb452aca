/*
 * Closed set of sync states posted by the progress watcher; only Retry carries data of its own.
 */
package com.galneto.retail.domain.searchlists.sync.load

sealed class SearchListSyncProgressStatus {
    object InProgress : SearchListSyncProgressStatus()
    object Unknown : SearchListSyncProgressStatus()
    object Completed : SearchListSyncProgressStatus()
    object Failed : SearchListSyncProgressStatus()
    object UnexpectedError : SearchListSyncProgressStatus()
    data class Retry(val isInitialSync: Boolean) : SearchListSyncProgressStatus()

    /**
     * Declared on the base class, so the object cases each keep a single shared pair.
     */
    var count: Int? = null
    var totalCount: Int? = null
}
