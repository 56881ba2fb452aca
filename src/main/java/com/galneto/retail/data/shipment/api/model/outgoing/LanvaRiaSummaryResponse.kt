/*
 * Maps a Gson-parsed summary of a LanvaRia record; each getter throws JsonParseException when its
 * field is absent, and validate() reads them all so one call rejects an incomplete response.
 */
package com.galneto.retail.data.shipment.api.model.outgoing

import androidx.annotation.Keep
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Same fields as LanvaRiaResponse minus item type and items; all four are required.
 */
@Keep
data class LanvaRiaSummaryResponse(
    @SerializedName("name")
    private val _name: String?,

    @SerializedName("start_date")
    private val _startDate: Date?,

    @SerializedName("end_date")
    private val _endDate: Date?,

    @SerializedName("location")
    private val _location: String?,
) {
    val name: String
        get() = _name ?: throw JsonParseException("Name is required")

    val startDate: Date
        get() = _startDate ?: throw JsonParseException("Start date is required")

    val endDate: Date
        get() = _endDate ?: throw JsonParseException("End date is required")

    val location: String
        get() = _location ?: throw JsonParseException("Location is required")

    /**
     * Calling this right after parsing moves any failure to that point; without it a missing field
     * surfaces only when its getter is first read elsewhere.
     */
    fun validate(): LanvaRiaSummaryResponse {
        name
        startDate
        endDate
        location
        return this
    }
}
