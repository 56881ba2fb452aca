/*
 * Adapts a device driver to the Trigger interface, naming it after the driver and exposing only
 * the TriggerEvent items of the driver's event flow through a small custom Flow.
 */
package app.trigger2

import app.device.idhand.IdHandDeviceDriver
import events.TriggerEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import w7.Trigger

class DriverTrigger(private val driver: IdHandDeviceDriver) :
    Trigger {
    override val name: String
        get() = "${driver.name} trigger"

    override fun events(): Flow<TriggerEvent> {
        return TriggerFlow(driver.events())
    }

    // Passes on only the trigger events of the driver's event flow
    private class TriggerFlow(private val source: Flow<*>) :
        Flow<TriggerEvent> {
        override suspend fun collect(collector: FlowCollector<TriggerEvent>) {
            // Other items are dropped without ending collection, and each collect subscribes to
            // the source again.
            source.collect {
                if (it is TriggerEvent) {
                    collector.emit(it)
                }
            }
        }
    }
}
