package com.galneto.retail.data.shipment.shared.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class ShipmentStatusData {
    @SerializedName("created")
    CREATED,

    @SerializedName("ready_to_ship")
    READYTOSHIP,

    @SerializedName("in_transit")
    INTRANSIT,

    @SerializedName("received")
    RECEIVED,

    UNKNOWN;

    companion object {
        /**
         * Compares constant names ignoring case, not @SerializedName values, so "in_transit" gives UNKNOWN but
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
