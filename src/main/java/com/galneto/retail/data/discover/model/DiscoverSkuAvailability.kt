/*
 * Gson model for one SKU's stock at a location: its codes plus stockroom, refill and target
 * quantities. The SKU code, GTIN and stockroom quantity are required and throw JsonParseException
 * when missing.
 */
package com.galneto.retail.data.discover.model

import androidx.annotation.Keep
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName

@Keep
data class DiscoverSkuAvailability(
    @SerializedName("sku_code") private val _skuCode: String?,
    @SerializedName("gtin") private val _gtin: String?,
    @SerializedName("stockroom_quantity") private val _stockroomQuantity: Int?,
    @SerializedName("refill_quantity") private val _refillQuantity: Int?,
    @SerializedName("target_quantity") private val _targetQuantity: Int?,
) {
    val gtin: String
        get() = _gtin ?: throw JsonParseException("GTIN field is required")

    /**
     * A missing refill quantity defaults to 0 instead of failing, so JSON without refill_quantity
     * reads as 0.
     */
    val refillQuantity: Int
        get() = _refillQuantity ?: 0

    val skuCode: String
        get() = _skuCode ?: throw JsonParseException("SKU Code field is required")

    val stockroomQuantity: Int
        get() = _stockroomQuantity ?: throw JsonParseException("Stockroom Quantity field is required")

    val targetQuantity: Int
        get() = _targetQuantity ?: 0

    fun validate(): DiscoverSkuAvailability {
        skuCode
        gtin
        stockroomQuantity
        // These two reads never throw, since both quantities default to 0.
        refillQuantity
        targetQuantity

        return this
    }
}
