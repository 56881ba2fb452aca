/*
 * Turns timestamped RSSI observations into a rounded average and sorts that average into a
 * distance level, with Int.MIN_VALUE marking that there were no recent reads.
 */
package com.galneto.retail.dravavex.prepare.list.scan.list

import com.galneto.retail.domain.searchlists.model.AverageRssiModel
import com.galneto.retail.dravavex.devices.domain.EpcObservation

/**
 * Helper object for converting/calculating the 'distance' to and RSSI value.
 */

object RssiDistanceConverter {

    fun calculateAverageDistance(timestamp: Long, observations: Set<EpcObservation>): AverageRssiModel {

        var amount = 0
        var rssiSum = 0
        for (observation in observations) {
            // Only reads strictly newer than the cutoff count. An empty set, or one with no newer
            // read, falls through to the Int.MIN_VALUE sentinel with amount 0.
            if (observation.timestamp > timestamp) {
                rssiSum += observation.rssi
                amount++
            }
        }
        if (amount > 0) {
            // rint rounds halves to even: for example, -412 and -417 sum to -829, and the average
            // of -414.5 rounds to -414.
            return AverageRssiModel(Math.rint(rssiSum.toDouble() / amount.toDouble()).toInt(), amount)
        }
        return AverageRssiModel(Int.MIN_VALUE, amount)
    }

    fun mapItemDistance(averageRssi: Int): RssiDistance {
        return when {
            // The sentinel is checked first so it maps to NOT_NEARBY. The bounds are exclusive, so
            // -414 and exactly -400 both give CLOSER.
            averageRssi == Int.MIN_VALUE ->
                return RssiDistance.NOT_NEARBY
            averageRssi > -400 ->
                return RssiDistance.CLOSEST
            averageRssi > -450 ->
                return RssiDistance.CLOSER
            averageRssi > -500 ->
                return RssiDistance.CLOSE
            averageRssi > -550 ->
                return RssiDistance.FAR
            averageRssi > -600 ->
                return RssiDistance.FARTHER
            else ->
                return RssiDistance.FARTHEST
        }
    }
}
