/*
 * Record pairing an EPC URI string with a capture's id.
 */
package com.galneto.retail.data.capture.db.entity

import androidx.annotation.Keep

@Keep
data class CaptureEpcUriEntity(

    var id: Long = 0,

    var captureId: Long,

    var epcUri: String
)
