package com.galneto.retail.data.offsite.api.model

import androidx.annotation.Keep
import request.CountRequestBody
import v5.c_2

@Keep
internal data class CaptureCountRequest(
        @c_2("location")
        val location: String,
        @c_2("event_time")
        val eventTime: String,
        @c_2("start_time")
        val startTime: String,
        @c_2("epc_list")
        val epcUris: List<String>
) : CountRequestBody {

    /**
     * Throws IllegalArgumentException naming the first empty field. An empty epcUris list passes.
     */
    fun validate() {
        require(location.isNotEmpty()) { "location cannot be empty" }
        require(eventTime.isNotEmpty()) { "eventTime cannot be empty" }
        require(startTime.isNotEmpty()) { "start_time cannot be empty" }
    }
}
