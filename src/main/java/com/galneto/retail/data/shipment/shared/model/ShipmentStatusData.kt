package com.galneto.retail.data.shipment.shared.model

import androidx.annotation.Keep
import v5.c_2

@Keep
enum class ShipmentStatusData {
    @c_2("created")
    CREATED,

    @c_2("ready_to_ship")
    READYTOSHIP,

    @c_2("in_transit")
    INTRANSIT,

    @c_2("received")
    RECEIVED,

    UNKNOWN;

    companion object {
        /**
         * Compares constant names ignoring case, not c_2 values, so "in_transit" gives UNKNOWN but
         * "intransit" gives INTRANSIT.
         */
        fun findByName(name: String?): ShipmentStatusData {
            for (status in ShipmentStatusData.values()) {
                if (status.name.equals(name, ignoreCase = true)) {
                    return status
                }
            }
            // Null or unmatched names end here.
            return UNKNOWN
        }
    }
}
