package app.bluetooth

import kotlinx.coroutines.flow.FlowCollector
import rfid.driver.TriggerDeviceEvent

class ReleasedStateCollector(
    private val collector: FlowCollector<Any?>
): FlowCollector<Any?> {

    // Passes on only trigger events in the released state
    override suspend fun emit(value: Any?) {
        // Upstream must emit only TriggerDeviceEvent. Any other value, null included, makes this
        // cast throw.
        if ((value as TriggerDeviceEvent).state == TriggerDeviceEvent.TriggerState.RELEASED) {
            collector.emit(value)
        }
    }
}
