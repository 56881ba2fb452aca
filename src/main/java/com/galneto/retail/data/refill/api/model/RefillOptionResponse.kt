/*
 * Describes one refill option at a location as Gson parses it. Getters guard the private nullable
 * fields: hash, time, location and option code are required and throw JsonParseException when
 * null. Quantity, the refillable flag and availability fall back to 0, false and an empty list.
 * validate() forces all the required checks in one call.
 */
package com.galneto.retail.data.refill.api.model

import androidx.annotation.Keep
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Represents a refill option at a given location.
 */
@Keep
data class RefillOptionResponse(
    /**
     * Hash of the refill option
     */
    @SerializedName("hash")
    private val _refillHash: String?,
    @SerializedName("time")
    private val _time: Date?,
    @SerializedName("location")
    private val _location: String?,
    /**
     * Option code of the refill option.
     */
    @SerializedName("option_code")
    private val _optionCode: String?,
    @SerializedName("refill_quantity")
    private val _refillQuantity: Int?,
    @SerializedName("is_refillable")
    private val _isRefillable: Boolean?,
    @SerializedName("availability")
    private val _availability: List<RefillSkuQuantity>?,
) {
    val refillHash: String
        get() = _refillHash ?: throw JsonParseException("Hash is required")

    val time: Date
        get() = _time ?: throw JsonParseException("Time is required")

    val location: String
        get() = _location ?: throw JsonParseException("Location is required")

    val optionCode: String
        get() = _optionCode ?: throw JsonParseException("Option code is required")

    val refillQuantity: Int
        get() = _refillQuantity ?: 0

    /**
     * A missing is_refillable reads as false, so callers cannot tell an absent flag from an
     * explicit false.
     */
    val isRefillable: Boolean
        get() = _isRefillable ?: false

    val availability: List<RefillSkuQuantity>
        get() = _availability ?: emptyList()

    /**
     * Touches each required getter, so a null among the four throws here; returns this for
     * chaining after parsing.
     */
    fun validate(): RefillOptionResponse {
        refillHash
        time
        location
        optionCode
        return this
    }
}
