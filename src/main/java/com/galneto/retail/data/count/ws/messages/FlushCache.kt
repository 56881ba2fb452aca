/*
 * Builds an outgoing flush-cache message that carries only a store location id beside the fixed
 * action string.
 */
package com.galneto.retail.data.count.ws.messages

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class FlushCache(
    @SerializedName("payload") val payload: FlushCachePayload
) : OutgoingMessage() {
    @SerializedName("action")
    val action: String = Action.FLUSH_CACHE.jsonValue

    constructor(storeLocationId: String)
            : this(FlushCachePayload(storeLocationId))
}
