/*
 * Closed set of expected-stock sync states that the progress watcher posts; only Retry carries
 * data, a flag telling whether the failed sync had never retrieved anything.
 */
package com.galneto.retail.domain.expectedstock.sync.load

sealed class ExpectedStockSyncProgressStatus {

    object Failed : ExpectedStockSyncProgressStatus()

    object UnexpectedError: ExpectedStockSyncProgressStatus()

    data class Retry(val isInitialSync: Boolean) : ExpectedStockSyncProgressStatus()

    object InProgress: ExpectedStockSyncProgressStatus()

    object Completed: ExpectedStockSyncProgressStatus()

    object CompletedButEmpty: ExpectedStockSyncProgressStatus()
}
