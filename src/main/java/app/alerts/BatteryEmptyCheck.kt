/*
 * Classifies a battery level as empty by delegating to ThresholdChecks.isAtMostTen.
 */
package app.alerts

import app.rfid6.ThresholdChecks

object BatteryEmptyCheck : (Int) -> Boolean {
    override fun invoke(batteryLevel: Int): Boolean {
        return ThresholdChecks.isAtMostTen(batteryLevel)
    }
}
