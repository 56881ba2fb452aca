/*
 * Gson model for one refill article whose raw nullable fields are read through getters. A missing
 * gtin throws JsonParseException, while missing quantities read as 0. validate() calls each of
 * these getters, so a missing gtin fails at once rather than on a later read.
 */
package com.galneto.retail.data.refill.api.model

import androidx.annotation.Keep
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName

@Keep
data class RefillArticleResponse(
        @SerializedName("skucode") val skucode: String?,
        @SerializedName("gtin") private val _gtin: String?,
        @SerializedName("salesfloor_quantity") private val _salesFloorQuantity: Int?,
        @SerializedName("stockroom_quantity") private val _stockroomQuantity: Int?,
        @SerializedName("on_display_quantity") private val _onDisplayQuantity: Int?,
        @SerializedName("refill_quantity") val refillQuantity: Int?,
        @SerializedName("target_quantity") private val _targetQuantity: Int?
) {
    val gtin: String
        get() {
            return _gtin ?: throw JsonParseException("Gtin is required")
        }

    val salesFloorQuantity: Int
        get() {
            return _salesFloorQuantity ?: 0
        }

    val stockroomQuantity: Int
        get() {
            return _stockroomQuantity ?: 0
        }

    val onDisplayQuantity: Int
        get() {
            return _onDisplayQuantity ?: 0
        }

    val targetQuantity: Int
        get() {
            return _targetQuantity ?: 0
        }

    /**
     * Only the gtin read can throw here, since the quantity getters fall back to 0. For example, a
     * null gtin raises JsonParseException.
     */
    fun validate(): RefillArticleResponse {
        gtin
        salesFloorQuantity
        stockroomQuantity
        onDisplayQuantity
        targetQuantity

        return this
    }
}
