/*
 * Immutable record of one tag observation: its EPC, signal strength as a Short, action type,
 * location and timestamp, plus string name constants for each field.
 */
package com.galneto.retail.data.observation.db.entity

import androidx.annotation.Keep
import app.offsite.OffsiteActionType

@Keep
data class ObservationEntity(
    val epc: String,
    val rssi: Short,
    val type: OffsiteActionType,
    val locationId: String,
    val timestamp: Long
) {

    /**
     * LOCATION_ID is snake_case while its property is locationId, so use these constants rather
     * than property names where the string form matters.
     */
    companion object {

        const val EPC = "epc"
        const val RSSI = "rssi"
        const val TYPE = "type"
        const val LOCATION_ID = "location_id"
        const val TIMESTAMP = "timestamp"
    }
}
