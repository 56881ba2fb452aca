/*
 * Carries one SKU's stock counts within a refill option. skuCode and gtin are required, and their
 * getters throw JsonParseException when either is absent. The sales floor, stockroom and
 * on-display counts default to 0. refillQuantity and targetQuantity are public and stay nullable,
 * with no default applied.
 */
package com.galneto.retail.data.refill.api.model

import androidx.annotation.Keep
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName

/**
 * SKU with the related quantities.
 */
@Keep
data class RefillSkuQuantity(
    /**
     * SKU code
     */
    @SerializedName("sku_code")
    private val _skuCode: String?,
    @SerializedName("gtin")
    private val _gtin: String?,
    @SerializedName("salesfloor_quantity")
    private val _salesFloorQuantity: Int?,
    @SerializedName("stockroom_quantity")
    private val _stockroomQuantity: Int?,
    @SerializedName("on_display_quantity")
    private val _onDisplayQuantity: Int?,
    @SerializedName("refill_quantity")
    val refillQuantity: Int?,
    @SerializedName("target_quantity")
    val targetQuantity: Int?,
) {
    val skuCode: String
        get() = _skuCode ?: throw JsonParseException("SKU code is required")

    val gtin: String
        get() = _gtin ?: throw JsonParseException("Gtin is required")

    /**
     * Absent counts read as 0, so they cannot be told apart from a reported zero.
     */
    val salesFloorQuantity: Int
        get() = _salesFloorQuantity ?: 0

    val stockroomQuantity: Int
        get() = _stockroomQuantity ?: 0

    val onDisplayQuantity: Int
        get() = _onDisplayQuantity ?: 0

    /**
     * Forces the skuCode and gtin checks, throwing on the first null, then returns this.
     */
    fun validate(): RefillSkuQuantity {
        skuCode
        gtin
        return this
    }
}
