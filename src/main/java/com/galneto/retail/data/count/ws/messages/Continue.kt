/*
 * Builds an outgoing continue message that pairs the fixed action string with a payload naming the
 * team count and store location.
 */
package com.galneto.retail.data.count.ws.messages

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class Continue(
    @SerializedName("payload") val payload: ContinuePayload
) : OutgoingMessage() {
    @SerializedName("action")
    val action: String = Action.CONTINUE.jsonValue

    constructor(teamCountId: String, storeLocationId: String)
            : this(ContinuePayload(teamCountId, storeLocationId))
}
