/*
 * Holds one expected-stock record as Gson fills it. Every backing field is nullable, and each
 * public property throws JsonParseException when its field is missing. Calling validate() right
 * after parsing reads every property, so a missing field fails at that point instead of at some
 * later read.
 */
package com.galneto.retail.data.expectedstock.api.model

import androidx.annotation.Keep
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName
import java.util.Date

@Keep
data class ExpectedStockApiModel(
    @SerializedName("location")
    private val _locationId: String?,
    @SerializedName("time")
    private val _time: Date?,
    @SerializedName("quantity")
    private val _totalQuantity: Int?,
    @SerializedName("gtin_quantity")
    private val _gtinCount: Int?,
    @SerializedName("gtins")
    private val _gtins: List<String>?,
    @SerializedName("quantities")
    private val _quantities: List<Int>?
) {
    val locationId: String
        get() = _locationId ?: throw JsonParseException("location is required")

    val time: Date
        get() = _time ?: throw JsonParseException("time is required")

    val totalQuantity: Int
        get() = _totalQuantity ?: throw JsonParseException("quantity is required")

    val gtinCount: Int
        get() = _gtinCount ?: throw JsonParseException("gtin_quantity is required")

    val gtins: List<String>
        get() = _gtins ?: throw JsonParseException("gtins is required")

    val quantities: List<Int>
        get() = _quantities ?: throw JsonParseException("quantities is required")

    /**
     * Returns the same instance, so it can chain after parsing. Reading each getter for its side
     * effect is the whole check, and the first null field wins: if time and gtins are both
     * missing, only time is reported.
     */
    fun validate() = apply {
        locationId // Asserting values are okay
        time // Asserting values are okay
        totalQuantity // Asserting values are okay
        gtinCount // Asserting values are okay
        gtins // Asserting values are okay
        quantities // Asserting values are okay
    }
}
