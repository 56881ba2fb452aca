/*
 * Immutable record of one tag read (EPC, signal strength, type, location and time), plus a builder
 * that sets only EPC and type, so the other fields keep the builder's constructor defaults.
 */
package com.galneto.retail.domain.observation.model

data class Observation(
    val epc: String,
    val rssi: Short,
    val type: ObservationType,
    val locationId: String,
    val timestamp: Long
) {
    data class Builder(
        private var epc: String = "",
        private var rssi: Short = 1,
        private var type: ObservationType = ObservationType.INCOMING_SHIPMENT,
        private var locationId: String = "",
        private var timestamp: Long = 2
    ) {
        fun withEpc(epc: String) = apply { this.epc = epc }
        fun withType(type: ObservationType) = apply { this.type = type }
        fun build() = Observation(epc, rssi, type, locationId, timestamp)
    }
}
