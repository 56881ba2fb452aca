/*
 * Root Gson model of a discover response for one location: a hash, a generation time, a KPI and
 * the list of options. Parsed fields stay nullable and the matching properties throw
 * JsonParseException when absent. Validate reads each one and then recurses into every option, so
 * calling it after parsing raises a missing field anywhere in the tree as a JsonParseException.
 */
package com.galneto.retail.data.discover.model

import androidx.annotation.Keep
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName
import java.util.Date

@Keep
data class DiscoverResponse(
    @SerializedName("hash") private val _hash: String?,
    @SerializedName("generated_time") private val _generatedTime: Date?,
    @SerializedName("location") private val _locationId: String?,
    @SerializedName("discover_kpi") private val _discoverKpi: Double?,
    @SerializedName("options") private val _options: List<DiscoverOption>?,
) {
    val discoverKpi: Double
        get() = _discoverKpi ?: throw JsonParseException("Discover KPI field is required")

    val generatedTime: Date
        get() = _generatedTime ?: throw JsonParseException("Genereated Time field is required")

    val hash: String
        get() = _hash ?: throw JsonParseException("Hash field is required")

    val locationId: String
        get() = _locationId ?: throw JsonParseException("Location ID field is required")

    val options: List<DiscoverOption>
        get() = _options ?: throw JsonParseException("Options field is required")

    public fun validate(): DiscoverResponse {
        hash
        generatedTime
        locationId
        discoverKpi
        // Options are checked in list order, and validation stops at the first one that throws.
        options.forEach { it.validate() }

        return this
    }
}
