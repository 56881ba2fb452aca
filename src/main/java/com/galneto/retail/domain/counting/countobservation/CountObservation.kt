package com.galneto.retail.domain.counting.countobservation

import com.galneto.retail.dravavex.devices.domain.EpcObservation

/**
 * Observation of a counted EPC.
 * Contains the [locationId] the observation belongs to.
 */
data class CountObservation(
    val epcHex: String,
    val rssi: Short,
    val timestamp: Long,
    val locationId: String
) {
    /**
     * Copies epc, rssi and timestamp from the device observation and attaches the location it was
     * counted for.
     */
    constructor(epcObservation: EpcObservation, locationId: String) : this(
        epcObservation.epcHex,
        epcObservation.rssi,
        epcObservation.timestamp,
        locationId
    )
}
