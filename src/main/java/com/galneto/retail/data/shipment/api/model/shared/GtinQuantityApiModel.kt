package com.galneto.retail.data.shipment.api.model.shared

import androidx.annotation.Keep
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName

@Keep
data class GtinQuantityApiModel(
    @SerializedName("gtin")
    private val _gtin: String?,
    @SerializedName("quantity")
    private val _quantity: Int?
) {

    val gtin: String
        get() = _gtin ?: throw JsonParseException("Gtin is required")

    val quantity: Int
        get() = _quantity ?: throw JsonParseException("Quantity is required")

    /**
     * Checks if all parsed and local data is valid.
     *
     * @throws [JsonParseException] in case of invalid data.
     * @return Validated [GtinQuantityApiModel] object.
     */
    fun validate(): GtinQuantityApiModel {
        // Reading both getters makes a missing gtin or quantity throw now instead of at first use.
        gtin
        // No range check, so zero or negative quantities pass.
        quantity

        return this
    }
}
