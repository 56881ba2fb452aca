/*
 * Holds the body of a filter request. filter_payload maps each key to a list of strings, so Gson
 * writes it as a JSON object whose values are arrays. An empty map becomes an empty object.
 */
package com.galneto.retail.data.count.ws.messages

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.galneto.retail.data.count.ws.messages.payloads.FilterType

@Keep
data class SetFilterPayload(@SerializedName("store_location_id") val storeLocationId: String,
    @SerializedName("team_count_id") val teamCountId: String,
    @SerializedName("filter_type") val filterType: FilterType,
    @SerializedName("filter_payload") val filterPayload: Map<String, List<String>>)
