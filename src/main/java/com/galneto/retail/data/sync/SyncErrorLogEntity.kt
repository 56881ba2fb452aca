/*
 * Records one sync failure: task tag, title, message, optional stack trace and timestamp.
 */
package com.galneto.retail.data.sync

import androidx.annotation.Keep

@Keep
data class SyncErrorLogEntity(

    val id: Long = 0,

    val taskTag: String,

    val title: String,

    val errorMessage: String,

    val stackTrace: String?,

    val timestamp: Long
) {
    /**
     * These strings equal the timestamp and taskTag property names.
     */
    companion object {
        const val TIMESTAMP_TAG = "timestamp"
        const val TASK_TAG = "taskTag"
    }
}
