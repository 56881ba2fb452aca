/*
 * Plain record for one capture event: location, optional start time, event time, event type, send
 * status, and optional extra payload and error text.
 */
package com.galneto.retail.data.capture.db.entity

import androidx.annotation.Keep
import app.capture3.EventType2 as EventType
import messaging.status.SendStatus
import java.util.Date

@Keep
data class CaptureEntity(
    var id: Long = 0,

    var locationId: String,

    var startTime: Date?,

    var eventTime: Date,

    var replacedEpcUris: MutableList<String>?,

    val type: EventType,

    val status: SendStatus,

    val extraPayload: String? = null,

    val errorDescription: String? = null
)
