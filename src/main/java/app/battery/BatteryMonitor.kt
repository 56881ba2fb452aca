/*
 * Turns device callbacks and periodic polls into battery state updates. A callback with code 43
 * and pollBatteryStatus each hand a charge level to launchChargeJob. That method reads the charge
 * state in a new coroutine on the given scope and emits the combined BatteryState into the shared
 * flow. Failures inside either coroutine are logged, not rethrown.
 */
package app.battery

import io.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import com.galneto.retail.legacy.hal.BatteryState

internal class BatteryMonitor(
    private val battery: MutableStateFlow<BatteryState>,
    private val batteryStatusCommand: BatteryStatusReader,
    private val chargeStateCommand: ChargeStateReader,
    private val scope: CoroutineScope
) : ResumeDispatcher() {

    private fun launchChargeJob(levelSOC: Int): Job =
        scope.launch {
            try {
                // Charge-state code 0 maps to DISCHARGING and 1 maps to CHARGING. Any other value
                // gives UNKNOWN instead of failing.
                val status = when (chargeStateCommand.readChargeState()) {
                    0 -> BatteryState.Status.DISCHARGING
                    1 -> BatteryState.Status.CHARGING
                    else -> BatteryState.Status.UNKNOWN
                }
                battery.emit(BatteryState(levelSOC, status))
            } catch (ex: Exception) {
                Logger.logError(ex)
            }
        }

    override fun onErrorResult(what: Int, errorResult: Int, errorResultO: Any?) {
        when (what) {
            43 -> {
                Logger.log("Battery message: $errorResult")
                launchChargeJob(errorResult)
            }
        }
    }

    fun pollBatteryStatus(): Job =
        scope.launch {
            try {
                delay(1000)
                launchChargeJob(batteryStatusCommand.readBatteryStatus())
            } catch (ex: Exception) {
                Logger.logError(ex)
            }
        }

    companion object
}
