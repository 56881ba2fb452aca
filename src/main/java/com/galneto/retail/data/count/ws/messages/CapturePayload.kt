/*
 * Holds the capture data that Gson writes under snake_case keys.
 */
package com.galneto.retail.data.count.ws.messages

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.Date

@Keep
data class CapturePayload(
    @SerializedName("team_count_id") val teamCountId: String,
    @SerializedName("store_location_id") val storeLocationId: String,
    @SerializedName("count_location_id") val countLocationId: String,
    @SerializedName("device_time")  var deviceTime: Date,
    @SerializedName("epc_observations") val epcObservations: Map<String, Short>
)
