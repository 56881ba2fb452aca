/*
 * A mutable per-EPC tally that the RSSI scorer fills in with its best signal, read count and
 * score.
 */
package com.galneto.retail.tagscorer.model

data class TagObservation(
    val epcHex: String,
    var maxRssi: Short = 0,
    var observationCount: Int,
    var readValue: Double = 0.0
) {
    override fun toString(): String {
        return "$epcHex with RSSI $maxRssi, seen $observationCount times -> $readValue"
    }
}
