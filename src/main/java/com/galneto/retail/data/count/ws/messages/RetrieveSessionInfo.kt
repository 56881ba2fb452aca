/*
 * Requests session info for a single store location. Gson writes the fixed action string next to a
 * payload that holds only the store location id.
 */
package com.galneto.retail.data.count.ws.messages

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class RetrieveSessionInfo(
    @SerializedName("payload") val payload: RetrieveSessionInfoPayload
) : OutgoingMessage() {
    /**
     * Set once from the enum for every instance, so callers cannot change the action.
     */
    @SerializedName("action")
    val action: String = Action.RETRIEVE_SESSION_INFO.jsonValue

    constructor(storeLocationId: String)
            : this(RetrieveSessionInfoPayload(storeLocationId))
}
