/*
 * Exposes a Zebra driver's stream as a Trigger named after the model, keeping only TriggerEvent
 * values. Each collection of the returned flow collects the driver's flow once through a filtering
 * collector.
 */
package rfid3

import events.TriggerEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import trigger.Trigger

 class ZebraTrigger(
     private val driver: ZebraRFIDReaderDriver,
     private val model: String
) : Trigger {

    override fun flow(): Flow<Any?> {
        return TriggerFlow(driver.getFlow())
    }

    override val name: String
        get() = "$model trigger"

    // Passes on only the trigger events of the driver's flow.
    private class TriggerFlow(private val upstream: Flow<Any?>) : Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) {
            upstream.collect(TriggerFlowCollector(collector))
        }

        private class TriggerFlowCollector(
            private val downstream: FlowCollector<Any?>,
        ) : FlowCollector<Any?> {
            /**
             * Any other value is dropped without error; trigger events pass in upstream order.
             */
            override suspend fun emit(value: Any?) {
                when (value) {
                    is TriggerEvent -> downstream.emit(value)

                }
            }
        }
    }
}
