/*
 * Carries the team count id and store location id that Gson writes for a goodbye message.
 */
package com.galneto.retail.data.count.ws.messages

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GoodbyePayload(
    @SerializedName("team_count_id") val teamCountId: String,
    @SerializedName("store_location_id") val storeLocationId: String
)
