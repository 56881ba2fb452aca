/*
 * Gson model for one product option with its sales floor fit, metrics and per-location
 * availability. Required fields are exposed through throwing getters, and validate walks the
 * nested DiscoverMetric and DiscoverLocationAvailability lists, so a single call checks the whole
 * subtree.
 */
package com.galneto.retail.data.discover.model

import androidx.annotation.Keep
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName

@Keep
data class DiscoverOption(
    @SerializedName("option_code") private val _optionCode: String?,
    @SerializedName("salesfloor_fit") private val _salesFloorFit: Double?,
    @SerializedName("discover_metrics") private val _discoverMetrics: List<DiscoverMetric>?,
    @SerializedName("location_availability") private val _locationAvailability: List<DiscoverLocationAvailability>?,
) {
    val discoverMetrics: List<DiscoverMetric>
        get() = _discoverMetrics ?: throw JsonParseException("Discover Metrics field is required")

    val locationAvailability: List<DiscoverLocationAvailability>
        get() = _locationAvailability ?: throw JsonParseException("Location availability field is required")

    val optionCode: String
        get() = _optionCode ?: throw JsonParseException("Option Code field is required")

    val salesFloorFit: Double
        get() = _salesFloorFit ?: throw JsonParseException("Sales Floor Fit field is required")

    fun validate(): DiscoverOption {
        optionCode
        salesFloorFit

        // Empty lists pass without error; a null list throws before any element is checked.
        discoverMetrics.forEach { it.validate() }
        locationAvailability.forEach { it.validate() }

        return this
    }
}
