package com.galneto.retail.hal.trigger

import com.galneto.retail.hal.Device
import com.galneto.retail.hal.rfid.TriggerEvent
import kotlinx.coroutines.flow.Flow

/**
 * A trigger as a device of its own; forwards the driver's events.
 */
class Trigger(override val owner: Any, private val driver: TriggerDeviceDriver) : Device {
    override val name: String = driver.name

    val events: Flow<TriggerEvent>
        get() = driver.events
}
