/*
 * Exposes the driver's flow as a trigger source, passing on only the values that are TriggerEvent
 * and dropping all others.
 */
package app.tsl

import events.TriggerEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import trigger.Trigger

class TslTrigger(
    private val driver: TSLDeviceDriver,
    private val model: String
) : Trigger {

    /**
     * Each get builds a new wrapping flow, and each collection of it collects driver.flow again.
     */
    override val triggerFlow: Flow<TriggerEvent?>
        get() = object : Flow<TriggerEvent?> {
            override suspend fun collect(collector: FlowCollector<TriggerEvent?>) {
                driver.flow.collect(object : FlowCollector<Any> {
                    override suspend fun emit(value: Any) {
                        if (value is TriggerEvent) {
                            collector.emit(value)
                        }
                    }
                })
            }
        }
    override val name: String
        get() = "$model trigger"
}
