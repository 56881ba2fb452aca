package com.galneto.retail.dravavex.devices.util

import kotlin.math.roundToInt

/**
 * Maps a power fraction onto a reader's output power range.
 */
class RfidUtil {

    /**
     * 0.0 gives minPower and 1.0 gives maxPower; fractions outside 0.0..1.0 are clamped.
     */
    fun outputPowerForFraction(minPower: Int, maxPower: Int, fraction: Double): Int {
        val clamped = fraction.coerceIn(0.0, 1.0)
        return minPower + ((maxPower - minPower) * clamped).roundToInt()
    }
}
