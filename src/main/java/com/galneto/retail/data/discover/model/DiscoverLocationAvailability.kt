/*
 * Gson model for one location's SKU availability; fields stay nullable as parsed, and the public
 * properties throw JsonParseException when a required one is missing.
 */
package com.galneto.retail.data.discover.model

import androidx.annotation.Keep
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName

@Keep
data class DiscoverLocationAvailability(
    @SerializedName("location") private val _locationId: String?,
    @SerializedName("availability") private val _availability: List<DiscoverSkuAvailability>?,
) {
    val locationId: String
        get() = _locationId ?: throw JsonParseException("Location ID field is required")

    val availability: List<DiscoverSkuAvailability>
        get() = _availability ?: throw JsonParseException("Availability field is required")

    fun validate(): DiscoverLocationAvailability {
        // Reading the property only triggers its throw on a missing location; the value itself is
        // discarded.
        locationId
        availability.forEach { it.validate() }

        return this
    }
}
