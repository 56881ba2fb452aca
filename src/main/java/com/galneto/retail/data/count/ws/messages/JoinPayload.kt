/*
 * Holds the Join message body: team count, store location and count location ids, each a non-null
 * String.
 */
package com.galneto.retail.data.count.ws.messages

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class JoinPayload(
    @SerializedName("team_count_id")
    val teamCountId: String,

    @SerializedName("store_location_id")
    val storeLocationId: String,

    @SerializedName("count_location_id")
    val countLocationId: String
)
