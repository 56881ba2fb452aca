/*
 * Builds an outgoing capture message that serializes a fixed action string beside a payload of ids
 * and EPC observations.
 */
package com.galneto.retail.data.count.ws.messages

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.Date

@Keep
class Capture(
    @SerializedName("payload") val payload: CapturePayload
) : OutgoingMessage() {
    @SerializedName("action")
    val action: String = Action.CAPTURE.jsonValue

    /**
     * Stamps the payload with the current device time when this object is created, not when it is
     * sent.
     */
    constructor(teamCountId: String, storeLocationId: String, countLocationId: String, epcObservations: Map<String, Short>)
            : this(CapturePayload(teamCountId, storeLocationId, countLocationId, Date(), epcObservations))
}
