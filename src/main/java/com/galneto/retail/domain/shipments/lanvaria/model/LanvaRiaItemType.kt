/*
 * Domain item types, with UNKNOWN taking any value that is not matched.
 */
package com.galneto.retail.domain.shipments.lanvaria.model

enum class LanvaRiaItemType {
    GTIN, OPTION_CODE, SKU_CODE, UNKNOWN;

    companion object {
        /**
         * Matches names ignoring case, so "sku_code" gives SKU_CODE. A null or unmatched string
         * gives UNKNOWN.
         */
        fun fromString(type: String?): LanvaRiaItemType {
            values().forEach {
                if (it.name.equals(other = type, ignoreCase = true)) {
                    return it
                }
            }
            return UNKNOWN
        }
    }
}
