package com.galneto.retail.hal.trigger

import com.galneto.retail.hal.DeviceDriver
import com.galneto.retail.hal.rfid.TriggerEvent
import kotlinx.coroutines.flow.Flow

/**
 * Device driver of a trigger (a hardware button), delivering its press and release events.
 */
interface TriggerDeviceDriver : DeviceDriver {
    val name: String
    val events: Flow<TriggerEvent>
}
