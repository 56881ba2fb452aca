/*
 * Turns battery callbacks and delayed requests into BatteryState events. A battery value comes
 * from onCode1 code 43 or from readBatteryStatus. It is paired with a fresh charge-state read and
 * emitted on the shared flow from a coroutine in the supplied scope. Exceptions inside each
 * coroutine are logged, not rethrown.
 */
package app.battery2

import events.BatteryState
import io.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class BatteryController(private val events: MutableSharedFlow<BatteryState>,
                        private val getBatteryStatusCommand: GetBatteryStatusCommand,
                        private val getChargeStateCommand: GetChargeStateCommand,
                        private val scope: CoroutineScope) : CallbackDispatcher() {

    companion object {

    }

    override fun onCode1(code: Int, value1: Int, value2: Any?) {
        when (code) {
            43 -> {
                Logger.d("Battery message: $value1")
                sendBatteryEvent(value1)
            }
        }
    }

    /**
     * Reads the charge state inside the launched coroutine. A state of 1 gives Charging and 0
     * gives Discharging, both carrying the battery value. Any other state gives Unknown, which
     * carries no value. Returns the Job so a caller can join or cancel it.
     */
    private fun sendBatteryEvent(batteryState: Int) : Job {
        return scope.launch {
            try {
                val chargeState = getChargeStateCommand.readChargeState()
                val batteryEvent = when (chargeState) {
                    1 -> BatteryState.Charging(batteryState)
                    0 -> BatteryState.Discharging(batteryState)
                    else -> BatteryState.Unknown.INSTANCE
                }

                events.emit(batteryEvent)
            } catch (e: Exception) {
                Logger.e(e.message)
            }
        }
    }

    /**
     * Waits one second before reading. sendBatteryEvent launches a separate Job, so this Job ends
     * without waiting for the emit, and errors in that Job are logged there.
     */
    fun requestBatteryDelayed(): Job {
        return scope.launch {
            try {
                delay(1000)

                val batteryState = getBatteryStatusCommand.readBatteryStatus()
                sendBatteryEvent(batteryState)
            } catch (e: Exception) {
                Logger.e(e.message)
            }
        }
    }
}
