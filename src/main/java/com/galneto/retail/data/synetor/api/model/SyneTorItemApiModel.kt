/*
 * Parses one stock entry from the JSON response. The raw nullable fields stay public, and each
 * checked getter throws JsonParseException when its key is absent.
 */
package com.galneto.retail.data.synetor.api.model

import androidx.annotation.Keep
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName
import java.util.Date

@Keep
data class SyneTorItemApiModel(
    @SerializedName("location") val _locationId: String?,
    @SerializedName("time") val _time: Date?,
    @SerializedName("quantity") val _quantity: Int?,
    @SerializedName("sgtins") val _sgtins: List<String>?,
    @SerializedName("disposition") val disposition: String?
) {

    val locationId: String
        get() = _locationId
            ?: throw JsonParseException("required field location is missing in the json response!")

    val quantity: Int
        get() = _quantity
            ?: throw JsonParseException("required field quantity is missing in the json response!")

    val sgtins: List<String>
        get() = _sgtins
            ?: throw JsonParseException("required field sgtins is missing in the json response!")

    val time: Date
        get() = _time
            ?: throw JsonParseException("required field time is missing in the json response!")

    /**
     * Checks run in order, and the first missing field ends the call. If both time and sgtins are
     * null, the exception names time. On success it returns this instance, so it can be chained
     * after parsing.
     */
    fun validate(): SyneTorItemApiModel = apply {
        locationId
        time
        quantity
        sgtins
    }
}
