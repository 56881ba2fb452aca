/*
 * Holds the finish data that Gson writes under snake_case keys.
 */
package com.galneto.retail.data.count.ws.messages

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.Date

@Keep
data class FinishPayload(
    @SerializedName("team_count_id") val teamCountId: String,
    @SerializedName("store_location_id") val storeLocationId: String,
    @SerializedName("device_time") var deviceTime: Date
)
