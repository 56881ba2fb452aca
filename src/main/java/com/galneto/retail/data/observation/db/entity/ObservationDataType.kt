/*
 * Enumerates observation kinds, each carrying a string value identical to its constant name, and
 * maps a string back to its constant.
 */
package com.galneto.retail.data.observation.db.entity

enum class ObservationDataType(private val value: String) {
    INCOMING_SHIPMENT("INCOMING_SHIPMENT"),
    OFFSITE_COUNT("OFFSITE_COUNT"),
    OFFSITE_SEND("OFFSITE_SEND"),
    OFFSITE_RECEIVE("OFFSITE_RECEIVE");

    fun getValue(): String {
        return value
    }

    companion object {
        /**
         * Compares case-sensitively, so "offsite_count" matches nothing, and a null or unknown
         * value reaches the throw.
         */
        fun fromString(value: String?): ObservationDataType {
            ObservationDataType.values().forEach { item ->
                if (value.equals(item.getValue(), false)) {
                    return item
                }
            }
            throw IllegalStateException("Type is not defined")
        }
    }
}
