package com.galneto.retail.legacy.dravavex.reader.bluebird

import com.galneto.retail.legacy.hal.rfid.driver.TriggerDeviceEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that maps hardware trigger events to [Unit] values.
 */
internal fun buttonUpUnitCollector(collector: FlowCollector<Unit>) =
    FlowCollector<TriggerDeviceEvent> {
        // Emits one Unit per incoming event, discarding the event's state and payload.
        collector.emit(Unit)
    }
