/*
 * Supplies 25 as BatteryWarningPresenter's default low-battery percentage threshold.
 */
package app.alerts

object DefaultPercentageThreshold : () -> Int {
    override fun invoke(): Int = 25
}
