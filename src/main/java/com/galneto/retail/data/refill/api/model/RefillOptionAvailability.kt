/*
 * Gson fills the private nullable fields from JSON, and each public getter turns one of them into
 * a non-null value. hash and optionCode throw JsonParseException when absent, refillQuantity falls
 * back to 0 and availability falls back to an empty list. These checks run on every read, not at
 * parse time.
 */
package com.galneto.retail.data.refill.api.model

import androidx.annotation.Keep
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName

/**
 * Contains all SKUs that are available in one option.
 */
@Keep
data class RefillOptionAvailability(
    @SerializedName("hash")
    private val _hash: String?,

    /**
     * Option code of the refill option.
     */
    @SerializedName("option_code")
    private val _optionCode: String?,

    @SerializedName("refill_quantity")
    private val _refillQuantity: Int?,

    @SerializedName("availability")
    private val _availability: List<RefillSkuQuantity>?,
) {
    /**
     * Hash of the refill option
     */
    val hash: String
        get() = _hash ?: throw JsonParseException("Hash is required")

    val optionCode: String
        get() = _optionCode ?: throw JsonParseException("Option code is required")

    val refillQuantity: Int
        get() = _refillQuantity ?: 0

    val availability: List<RefillSkuQuantity>
        get() = _availability ?: emptyList()

    /**
     * Reading optionCode forces its null check, so a missing option_code throws here rather than
     * at first use; returns this so the call can be chained after parsing.
     */
    fun validate(): RefillOptionAvailability {
        optionCode
        return this
    }
}
