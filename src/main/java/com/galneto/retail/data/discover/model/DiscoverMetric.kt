/*
 * Gson model for a named metric with a value and a threshold; each getter unwraps its nullable
 * parsed field and throws JsonParseException when it is null.
 */
package com.galneto.retail.data.discover.model

import androidx.annotation.Keep
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName

@Keep
data class DiscoverMetric(
    @SerializedName("name") private val _name: DiscoverMetricName?,
    @SerializedName("value") private val _value: Double?,
    @SerializedName("threshold") private val _threshold: Double?,
) {
    fun getName(): DiscoverMetricName {
        return _name ?: throw JsonParseException("Name field is required")
    }

    fun getThreshold(): Double {
        return _threshold ?: throw JsonParseException("Threshold field is required")
    }

    fun getValue(): Double {
        return _value ?: throw JsonParseException("Value field is required")
    }

    fun validate(): DiscoverMetric {
        // Each getter is called only for its throw on a missing field; returning this lets callers
        // chain validation straight after parsing.
        getName()
        getValue()
        getThreshold()

        return this
    }
}
