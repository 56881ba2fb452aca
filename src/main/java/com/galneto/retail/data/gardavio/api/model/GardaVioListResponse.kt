/*
 * Holds a Gson-parsed list response whose fields arrive nullable; each public getter returns its
 * value or throws JsonParseException when the JSON lacked it.
 */
package com.galneto.retail.data.gardavio.api.model

import androidx.annotation.Keep
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName
import java.util.Date

@Keep
data class GardaVioListResponse(
    @SerializedName("time")
    private val _time: Date?,
    @SerializedName("record_time")
    private val _recordTime: Date?,
    @SerializedName("location")
    private val _locationId: String?,
    @SerializedName("put_on_suggestions")
    private val _putOnSuggestions: List<PutOnSuggestionApiModel>?
) {

    val time: Date
        get() = _time ?: throw JsonParseException("Time is required")

    val recordTime: Date
        get() = _recordTime ?: throw JsonParseException("Record time is required")

    val locationId: String
        get() = _locationId ?: throw JsonParseException("Location ID is required")

    val putOnSuggestions: List<PutOnSuggestionApiModel>
        get() = _putOnSuggestions ?: throw JsonParseException("Put on suggestions\u00a0are required")

    /**
     * Reads each required getter in turn, so a missing field fails right after parsing instead of
     * at a later use, then returns this same instance for chaining.
     */
    fun validate(): GardaVioListResponse = apply {
        time
        recordTime
        locationId
        putOnSuggestions
    }
}
