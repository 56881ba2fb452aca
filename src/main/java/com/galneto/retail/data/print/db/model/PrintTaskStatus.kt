/*
 * Five print task states, with PAUSED and FINISHED instead of ERROR and DONE.
 */
package com.galneto.retail.data.print.db.model

import androidx.annotation.Keep

@Keep
enum class PrintTaskStatus {
    QUEUED,
    PRINTING,
    PAUSED,
    CANCELLED,
    FINISHED,
}
