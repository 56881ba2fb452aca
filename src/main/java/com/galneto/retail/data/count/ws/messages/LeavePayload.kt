/*
 * Holds the Leave message body: the team count and store location ids, both required.
 */
package com.galneto.retail.data.count.ws.messages

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LeavePayload(
    @SerializedName("team_count_id")
    val teamCountId: String,

    @SerializedName("store_location_id")
    val storeLocationId: String
)
