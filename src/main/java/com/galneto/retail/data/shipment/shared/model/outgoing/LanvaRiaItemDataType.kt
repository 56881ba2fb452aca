package com.galneto.retail.data.shipment.shared.model.outgoing

import androidx.annotation.Keep
import v5.c_2

@Keep
enum class LanvaRiaItemDataType {
    @c_2("gtin")
    GTIN,

    @c_2("option_code")
    OPTION_CODE,

    @c_2("sku_code")
    SKU_CODE,

    UNKNOWN;

    companion object {
        /**
         * Compares constant names ignoring case. Each c_2 value here equals its name, so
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
