/*
 * Five print job states; @Keep stops shrinkers renaming or removing them.
 */
package com.galneto.retail.data.print.db.model

import androidx.annotation.Keep

@Keep
enum class PrintJobStatus {
    QUEUED,
    PRINTING,
    ERROR,
    CANCELLED,
    DONE,
}
