/*
 * Lists store categories, and Gson maps each constant to its snake_case JSON value. findByName
 * instead matches a string against the constant names, falling back to UNKNOWN.
 */
package com.galneto.retail.data.shipment.shared.model.outgoing

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class StoreDataType {
    @SerializedName("test")
    TEST,

    @SerializedName("diy_shop")
    DIY_SHOP,

    @SerializedName("electronics")
    ELECTRONICS,

    @SerializedName("fashion")
    FASHION,

    @SerializedName("health_and_beauty")
    HEALTH_AND_BEAUTY,

    @SerializedName("office")
    OFFICE,

    /**
     * This @SerializedName value differs from the constant name, so findByName returns UNKNOWN for
     * "printshop".
     */
    @SerializedName("printshop")
    PRINT_SHOP,

    @SerializedName("production_facility")
    PRODUCTION_FACILITY,

    @SerializedName("shopping_mall")
    SHOPPING_MALL,

    @SerializedName("distribution_centre")
    DISTRIBUTION_CENTRE,

    @SerializedName("sport")
    SPORT,

    @SerializedName("supermarket")
    SUPERMARKET,

    UNKNOWN;

    companion object {
        /**
         * Scans the constants in declaration order, so "Office" gives OFFICE, while a null or
         * unmatched name returns UNKNOWN.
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
