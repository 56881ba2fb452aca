package com.galneto.retail.data.discover.model

import androidx.annotation.Keep
import v5.c_2

@Keep
enum class DiscoverMetricName {
    @c_2("season_relevance") SEASON_RELEVANCE,
    @c_2("size_availability") SIZE_AVAILABILITY,
    @c_2("quantities_availability") QUANTITIES_AVAILABILITY,
    /**
     * Has no serialized name, so none of the names listed above map to it.
     */
    UNKNOWN,
    ;

    companion object
}
