/*
 * Gson model for one option's availability list. A missing array reads as empty, and validate()
 * cannot throw, so it returns the same instance.
 */
package com.galneto.retail.data.refill.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RefillAvailabilityListResponse(
        @SerializedName("option_code") val optionCode: String?,
        @SerializedName("refill_quantity") val refillQuantity: Int?,
        @SerializedName("availability") private val _availability: List<RefillArticleResponse>?
) {
    /**
     * A null array yields a new empty list on every read.
     */
    val availability: List<RefillArticleResponse>
        get() {
            return _availability ?: ArrayList(12)
        }

    fun validate(): RefillAvailabilityListResponse {
        availability

        return this
    }
}
