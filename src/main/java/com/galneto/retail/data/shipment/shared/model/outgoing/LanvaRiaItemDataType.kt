package com.galneto.retail.data.shipment.shared.model.outgoing

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class LanvaRiaItemDataType {
    @SerializedName("gtin")
    GTIN,

    @SerializedName("option_code")
    OPTION_CODE,

    @SerializedName("sku_code")
    SKU_CODE,

    UNKNOWN;

    companion object {
        /**
         * Compares constant names ignoring case. Each @SerializedName value here equals its name, so
         * "sku_code" resolves, and null gives UNKNOWN.
         */
        fun findByName(name: String?): LanvaRiaItemDataType {
            for (dataType in LanvaRiaItemDataType.values()) {
                if (dataType.name.equals(name, ignoreCase = true)) {
                    return dataType
                }
            }
            return UNKNOWN
        }
    }
}
