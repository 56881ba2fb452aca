/*
 * Carries the body of a retrieve request: two ids plus from_version, the version to read from, as
 * a JSON number.
 */
package com.galneto.retail.data.count.ws.messages

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RetrievePayload(@SerializedName("team_count_id") val teamCountId: String,
    @SerializedName("store_location_id") val storeLocationId: String,
    @SerializedName("from_version") val fromVersion: Int)
