/*
 * Converts trigger callbacks into TriggerDeviceEvent values on a shared event flow. onErrorResult
 * picks the trigger state by code, and emitEvent launches a coroutine that emits it, so the
 * callback returns without waiting for collectors. Other codes are ignored.
 */
package app.battery

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import com.galneto.retail.legacy.hal.rfid.driver.DeviceEvent
import rfid.driver.TriggerDeviceEvent

class EventDispatcher(
    private val events: MutableSharedFlow<DeviceEvent>,
    private val scope: CoroutineScope
) : ResumeDispatcher() {

    private fun emitEvent(result: DeviceEvent) =
        scope.launch {
            events.emit(result)
        }

    override fun onErrorResult(what: Int, errorResult: Int, errorResultO: Any?) {
        when (what) {
            // Called when the trigger is pressed
            41 -> emitEvent(TriggerDeviceEvent(TriggerDeviceEvent.TriggerState.PRESSED))
            // Called when the trigger is released
            42 -> emitEvent(TriggerDeviceEvent(TriggerDeviceEvent.TriggerState.RELEASED))
        }
    }

}
