/*
 * Adapts an IDHand driver to the trigger interface by passing on only the trigger events from its
 * shared event stream and adding a suffix to its name.
 */
package com.galneto.retail.drivers.rfid.idhand.trigger

import com.galneto.retail.drivers.rfid.idhand.IDHandDeviceDriver
import com.galneto.retail.hal.rfid.TriggerEvent
import com.galneto.retail.hal.trigger.TriggerDeviceDriver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

/**
 * Trigger device driver implementation.
 */
class IDHandTriggerDeviceDriver(
    private val driver: IDHandDeviceDriver
) : TriggerDeviceDriver {

    /**
     * Each read of this property builds a new filtered flow, and events of other types are
     * dropped.
     */
    override val events: Flow<TriggerEvent>
        get() = driver.events.filterIsInstance<TriggerEvent>()

    override val name: String
        get() = driver.name + " trigger"
}
