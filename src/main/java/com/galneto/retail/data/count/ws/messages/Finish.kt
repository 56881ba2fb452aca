/*
 * Builds an outgoing finish message from a fixed action string and its payload.
 */
package com.galneto.retail.data.count.ws.messages

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.Date

@Keep
class Finish(
    @SerializedName("payload") val payload: FinishPayload
) : OutgoingMessage() {
    @SerializedName("action")
    val action: String = Action.FINISH.jsonValue

    /**
     * Sets the device time to the moment this object is created.
     */
    constructor(teamCountId: String, storeLocationId: String)
            : this(FinishPayload(teamCountId, storeLocationId, Date()))
}
