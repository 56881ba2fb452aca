/*
 * Holds one link profile's parameters as a data class; toString builds a label with blfValue cut
 * to whole kHz, so 250500 shows as 250kHz.
 */
package com.galneto.retail.drivers.rfid.zebra.internal

data class LinkProfile(
    var profileID: Int,
    var profileIndex: Int,
    val blfValue: Int,
    val modulationValue: Int,
    val dataRateValue: Int,
    val minTariValue: Int,
    val maxTariValue: Int,
    val pieValue: Int,
) {
    override fun toString(): String {
        return "$profileID - ${blfValue / 1000}kHz_M$modulationValue; Tari:$minTariValue-$maxTariValue; PIE: $pieValue"
    }
}
