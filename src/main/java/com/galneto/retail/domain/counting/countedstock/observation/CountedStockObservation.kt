package com.galneto.retail.domain.counting.countedstock.observation

/**
 * A counted tag as the stock keeps it: its EPC and the RSSI of the reading, with the best RSSI
 * seen for the tag so far and its age in inventory rounds.
 */
class CountedStockObservation(
    val epc: EPC,
    val rssi: Short,
) {
    var bestRssi: Short = rssi

    /**
     * Inventory rounds this observation has been kept for.
     */
    var ageCount: Short = 0

    val epcHex: String
        get() = epc.hex

    override fun toString(): String = "CountedStockObservation(epc=$epc, rssi=$rssi, bestRssi=$bestRssi)"

    companion object {
        fun valueOf(epcHex: String, rssi: Short): CountedStockObservation = CountedStockObservation(EPC.fromHex(epcHex), rssi)
    }
}
