/*
 * Presents a Zebra reader's trigger as a trigger device by keeping only the TriggerEvent items
 * from the reader driver's event flow, named after the reader model.
 */
package com.galneto.retail.drivers.rfid.zebra

import com.galneto.retail.hal.rfid.TriggerEvent
import com.galneto.retail.hal.trigger.TriggerDeviceDriver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

public class ZebraRFIDReaderTriggerDriver(
    private val driver: ZebraRFIDReaderDriver,
    private val model: String,
) : TriggerDeviceDriver {

    override val events: Flow<TriggerEvent>
        get() = driver.events.filterIsInstance()

    override val name: String
        get() = "$model trigger"
}
