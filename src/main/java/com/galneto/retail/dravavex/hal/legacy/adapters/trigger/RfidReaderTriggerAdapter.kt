/*
 * Adapts an RFID reader into a Trigger that emits one trigger event for each button-up emission of
 * the reader.
 */
package com.galneto.retail.dravavex.hal.legacy.adapters.trigger

import com.galneto.retail.hal.devices.trigger.Trigger
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class RfidReaderTriggerAdapter(private val rfidReader: RfidReaderV2) :
    Trigger {
    override fun name(): String {
        return "Trigger@" + rfidReader.name
    }

    override fun open(): Flow<Trigger.Event> {
        // Values from buttonUp are discarded, and only the single Trigger.Event object is emitted.
        return rfidReader.buttonUp().map { Trigger.Event }
    }
}
