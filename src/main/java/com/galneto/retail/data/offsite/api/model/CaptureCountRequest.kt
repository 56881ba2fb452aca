/*
 * Gson request body for a count capture that maps Kotlin property names to snake_case JSON keys;
 * for example, epcUris is written as epc_list. validate() checks the required string fields.
 */
package com.galneto.retail.data.offsite.api.model

import androidx.annotation.Keep
import request.CountRequestBody
import com.google.gson.annotations.SerializedName

@Keep
data class CaptureCountRequest(
        @SerializedName("location")
        val location: String,
        @SerializedName("event_time")
        val eventTime: String,
        @SerializedName("start_time")
        val startTime: String,
        @SerializedName("epc_list")
        val epcUris: List<String>
) : CountRequestBody {

    /**
     * Throws IllegalArgumentException at the first empty field, checked in the order location,
     * eventTime, startTime. epcUris is never checked, so an empty list passes.
     */
    override fun validate() {
        require(location.isNotEmpty()) { "location cannot be empty" }
        require(eventTime.isNotEmpty()) { "eventTime cannot be empty" }
        require(startTime.isNotEmpty()) { "start_time cannot be empty" }
    }
}
