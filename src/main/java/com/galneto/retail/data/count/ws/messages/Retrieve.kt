/*
 * Builds a retrieve request that Gson writes as JSON with a fixed action string and a nested
 * payload. The payload names the team count and store location, and gives the version to read
 * from.
 */
package com.galneto.retail.data.count.ws.messages

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class Retrieve(
    @SerializedName("payload")
    val payload: RetrievePayload
) : OutgoingMessage() {
    @SerializedName("action")
    val action: String = Action.RETRIEVE.jsonValue

    /**
     * Lets callers pass the three fields directly, in payload order, instead of building a
     * RetrievePayload themselves.
     */
    constructor(teamCountId: String, storeLocationId: String, fromVersion: Int)
            : this(RetrievePayload(teamCountId, storeLocationId, fromVersion))
}
