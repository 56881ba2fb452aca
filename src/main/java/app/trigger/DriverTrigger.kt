/*
 * Adapts a Bluebird reader driver into a Trigger whose flow carries only the driver's TriggerEvent
 * values.
 */
package app.trigger

import driver.bluebird.BluebirdReaderDriver
import events.TriggerEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import trigger.Trigger

class DriverTrigger(
    private val driver: BluebirdReaderDriver,
    private val model: String
) :
    Trigger {

    override val name
        get() = "$model trigger"

    override fun createFlow(): Flow<Any?> {
        // The returned flow is cold, so each collector collects this driver flow again.
        val flow = driver.createFlow()

        // Only trigger events from the driver are passed on
        return flow {
            flow.collect { event ->
                if (event is TriggerEvent) {
                    emit(event)
                }
            }
        }
    }
}
