package com.galneto.retail.data.count.db.entity

import androidx.annotation.Keep

@Keep
data class QueuedMessageEntity(

    var id: Long = 0,

    var correlationId: Long = 0,

    var body: String
) {
    /**
     * These strings are not the property names, for example "_id" against id, so string-based
     * lookups must use these constants.
     */
    companion object {
        const val BODY = "body"
        const val CORRELATION_ID = "correlation_id"
        const val ID = "_id"
    }
}
