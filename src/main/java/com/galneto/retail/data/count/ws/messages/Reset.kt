package com.galneto.retail.data.count.ws.messages

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Sent from a mobile to the server to reset the count of a team.
 */
@Keep
class Reset(
    @SerializedName("payload")
    val payload: ResetPayload
) : OutgoingMessage() {

    /**
     * teamCountId comes before storeLocationId. Both are Strings, so swapped arguments still
     * compile.
     */
    constructor(teamCountId: String, storeLocationId: String)
            : this(ResetPayload(teamCountId = teamCountId, storeLocationId = storeLocationId))

    /**
     * Fixed by the class; serialized as "action".
     */
    @SerializedName("action")
    val action = Action.RESET.jsonValue
}
