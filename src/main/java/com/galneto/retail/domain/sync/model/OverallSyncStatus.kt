package com.galneto.retail.domain.sync.model

/**
 * The status of all sync tasks together.
 */
enum class OverallSyncStatus {
    RUNNING,
    FAILED,
    FINISHED
}
