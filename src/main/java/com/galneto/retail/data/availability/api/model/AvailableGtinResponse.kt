/*
 * Gson response giving one GTIN's stock quantity at a location. Gson fills the nullable private
 * fields by their serialized names, and each public getter throws JsonParseException when its
 * field is absent. Calling validate() right after parsing runs all three checks at once and
 * returns the same instance for chaining. lastUpdated is never checked and may stay null.
 */
package com.galneto.retail.data.availability.api.model

import androidx.annotation.Keep

import com.google.gson.JsonParseException

import java.util.Date

import com.google.gson.annotations.SerializedName

@Keep
data class AvailableGtinResponse(
    @SerializedName("gtin")
    private val _gtin: String?,
    @SerializedName("quantity")
    private val _quantity: Int?,
    @SerializedName("location")
    private val _location: String?,
    @SerializedName("last_updated")
    val lastUpdated: Date?
) {
    val gtin: String
        get() = _gtin ?: throw JsonParseException("Gtin is required")
    val quantity: Int
        get() = _quantity ?: throw JsonParseException("Quantity is required")
    val location: String
        get() = _location ?: throw JsonParseException("Location is required")

    fun validate(): AvailableGtinResponse {
        this.gtin
        this.quantity
        this.location

        return this
    }
}
