/*
 * Presents a Bluebird reader driver as a standalone trigger device. Each read of events builds a
 * new flow that keeps only TriggerEvent items from the reader's own event flow.
 */
package com.galneto.retail.drivers.bluebird

import com.galneto.retail.drivers.bluebird.rfid.AbstractReaderDeviceDriver
import com.galneto.retail.hal.rfid.TriggerEvent
import com.galneto.retail.hal.trigger.TriggerDeviceDriver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

class BluebirdRFIDReaderTriggerDriver(
    private val driver: AbstractReaderDeviceDriver<*>,
    private val model: String
) : TriggerDeviceDriver {
    override val name: String = "$model trigger"
    override val events: Flow<TriggerEvent>
        get() = driver.events.filterIsInstance<TriggerEvent>()
}
