package com.galneto.retail.data.shipment.shared.model.outgoing

import androidx.annotation.Keep
import v5.c_2

@Keep
enum class StoreDataType {
    @c_2("test")
    TEST,

    @c_2("diy_shop")
    DIY_SHOP,

    @c_2("electronics")
    ELECTRONICS,

    @c_2("fashion")
    FASHION,

    @c_2("health_and_beauty")
    HEALTH_AND_BEAUTY,

    @c_2("office")
    OFFICE,

    /**
     * This c_2 value differs from the constant name, so findByName returns UNKNOWN for
     * "printshop".
     */
    @c_2("printshop")
    PRINT_SHOP,

    @c_2("production_facility")
    PRODUCTION_FACILITY,

    @c_2("shopping_mall")
    SHOPPING_MALL,

    @c_2("distribution_centre")
    DISTRIBUTION_CENTRE,

    @c_2("sport")
    SPORT,

    @c_2("supermarket")
    SUPERMARKET,

    UNKNOWN;

    companion object {
        /**
         * Compares constant names ignoring case. Null or no match gives UNKNOWN.
         */
        fun findByName(name: String?): StoreDataType {
            for (type in StoreDataType.values()) {
                if (type.name.equals(name, ignoreCase = true)) {
                    return type
                }
            }
            return UNKNOWN
        }
    }
}
