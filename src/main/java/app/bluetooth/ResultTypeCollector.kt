/*
 * Forwards only values that are TriggerDeviceEvent instances, and any other value, including null,
 * is dropped rather than failing a cast.
 */
package app.bluetooth

import kotlinx.coroutines.flow.FlowCollector
import rfid.driver.TriggerDeviceEvent

class ResultTypeCollector(
    private val collector: FlowCollector<Any?>
): FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        if (value is TriggerDeviceEvent) {
            collector.emit(value)
        }
    }
}
