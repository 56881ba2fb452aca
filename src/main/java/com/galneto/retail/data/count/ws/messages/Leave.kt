/*
 * Builds the outgoing message for leaving a team count, with its ids held in a LeavePayload.
 */
package com.galneto.retail.data.count.ws.messages

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Sent from mobile to server to leave a team
 */
@Keep
class Leave(
    @SerializedName("payload")
    val payload: LeavePayload
) : OutgoingMessage() {

    constructor(teamCountId: String, storeLocationId: String)
            : this(LeavePayload(teamCountId = teamCountId, storeLocationId = storeLocationId))

    /**
     * Fixed action value that identifies this message as a leave.
     */
    @SerializedName("action")
    val action = Action.LEAVE.jsonValue
}
