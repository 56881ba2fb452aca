/*
 * Builds an outgoing goodbye message that pairs the fixed action string with a payload naming the
 * team count and store location.
 */
package com.galneto.retail.data.count.ws.messages

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class Goodbye(
    @SerializedName("payload") val payload: GoodbyePayload
) : OutgoingMessage() {
    @SerializedName("action")
    val action: String = Action.GOODBYE.jsonValue

    constructor(teamCountId: String, storeLocationId: String)
            : this(GoodbyePayload(teamCountId, storeLocationId))
}
