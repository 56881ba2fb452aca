package com.galneto.retail.legacy.dravavex.reader.bluebird

import com.galneto.retail.legacy.hal.rfid.driver.TriggerDeviceEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that narrows [Any] signals to [TriggerDeviceEvent] values only.
 */
internal fun buttonUpTriggerCollector(collector: FlowCollector<TriggerDeviceEvent>) =
    FlowCollector<Any> {
        // The smart cast allows emitting as a trigger event, and any other value is discarded.
        if (it is TriggerDeviceEvent) {
            collector.emit(it)
        }
    }
