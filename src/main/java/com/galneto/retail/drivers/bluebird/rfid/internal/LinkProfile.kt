/*
 * Holds one air-link profile and formats it for display.
 */
package com.galneto.retail.drivers.bluebird.rfid.internal

internal data class LinkProfile(
    var profileIndex: Int,
    val rtModulation: String,
    val blfValue: Int,
    val modulationValue: Int,
    val dataRateValue: Int,
    val tari: Double,
) {
    /**
     * Integer division gives whole kHz, so blfValue 250000 shows as "250kHz".
     */
    override fun toString(): String =
        "$profileIndex - ${blfValue / 1000}kHz_M$modulationValue; Tari:$tari; R-T Modulation: $rtModulation"
}
