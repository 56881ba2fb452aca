/*
 * Enum of metric names that Gson maps from the snake_case strings in the response.
 */
package com.galneto.retail.data.discover.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class DiscoverMetricName {
    @SerializedName("season_relevance") SEASON_RELEVANCE,
    @SerializedName("size_availability") SIZE_AVAILABILITY,
    @SerializedName("quantities_availability") QUANTITIES_AVAILABILITY,
    /**
     * Having no SerializedName, this constant is matched only by its own name.
     */
    UNKNOWN,
    ;

    companion object
}
