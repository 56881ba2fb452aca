package com.galneto.retail.data.count.ws.messages

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Sent from mobile to server to join a team count
 *
 * The payload contains the team_count_id, store_location_id and count_location_id.
 */
@Keep
class Join(
    @SerializedName("payload")
    val payload: JoinPayload
) : OutgoingMessage() {

    /**
     * The three ids are all Strings, so swapped positional arguments still compile. Inside this
     * call they are passed by name.
     */
    constructor(teamCountId: String, storeLocationId: String, countLocationId: String)
            : this(JoinPayload(
                teamCountId = teamCountId,
                storeLocationId = storeLocationId,
                countLocationId = countLocationId)
    )

    /**
     * Fixed by the class; serialized as "action" next to "payload" and "message_id".
     */
    @SerializedName("action")
    val action = Action.JOIN.jsonValue
}
