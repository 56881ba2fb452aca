/*
 * Records the state of an article sync run: its token, last-run timestamp, exit status and
 * progress, all mutable so one instance can be updated in place.
 */
package com.galneto.retail.data.article.db.entity

import androidx.annotation.Keep

@Keep
data class ArticleSynchronizationStatusEntity(
    var token: String?,
    var timestampLastRun: Long,
    var exitStatus: ExitStatus,
    var progress: Int
) {
    enum class ExitStatus(val code: Int) {
        UNKNOWN(-1),
        SUCCESS(0),
        FAILED(1),
        STOPPED(2);

        companion object {
            /**
             * Any code outside 0 to 2, such as -1 or 5, maps to UNKNOWN.
             */
            fun fromCode(code: Int): ExitStatus {
                return when (code) {
                    0 -> SUCCESS
                    1 -> FAILED
                    2 -> STOPPED
                    else -> UNKNOWN
                }
            }
        }
    }
}
