package com.galneto.retail.data.availability.api.model

import androidx.annotation.Keep

import com.google.gson.JsonParseException

import java.util.Date

import v5.c_2

@Keep
data class AvailableGtinResponse(
    @c_2("gtin")
    private val _gtin: String?,
    @c_2("quantity")
    private val _quantity: Int?,
    @c_2("location")
    private val _location: String?,
    @c_2("last_updated")
    val lastUpdated: Date?
) {
    /**
     * Nullable backing fields put off the required-field check until the first read.
     */
    val gtin: String
        get() = _gtin ?: throw JsonParseException("Gtin is required")
    val quantity: Int
        get() = _quantity ?: throw JsonParseException("Quantity is required")
    val location: String
        get() = _location ?: throw JsonParseException("Location is required")

    /**
     * Reads each required field so a missing one throws JsonParseException here; lastUpdated may
     * stay null.
     */
    fun validate(): AvailableGtinResponse {
        this.gtin
        this.quantity
        this.location

        return this
    }
}
