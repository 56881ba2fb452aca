package com.galneto.retail.legacy.dravavex.reader.bluebird

import com.galneto.retail.legacy.hal.rfid.driver.TriggerDeviceEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that emits only hardware trigger events in the [TriggerDeviceEvent.State.RELEASED] state.
 */
internal fun buttonUpReleasedCollector(collector: FlowCollector<TriggerDeviceEvent>) =
    FlowCollector<TriggerDeviceEvent> {
        // Events in any other state are dropped without logging, and released events are passed on
        // as received.
        if (it.state == TriggerDeviceEvent.State.RELEASED) {
            collector.emit(it)
        }
    }
