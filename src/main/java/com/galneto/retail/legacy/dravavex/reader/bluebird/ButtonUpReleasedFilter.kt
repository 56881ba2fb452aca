package com.galneto.retail.legacy.dravavex.reader.bluebird

import com.galneto.retail.legacy.hal.rfid.driver.TriggerDeviceEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Filters hardware trigger events to those indicating the button was released.
 */
internal class ButtonUpReleasedFilter(private val upstream: Flow<TriggerDeviceEvent>) : Flow<TriggerDeviceEvent> {

    override suspend fun collect(
        collector: FlowCollector<TriggerDeviceEvent>
    ) {
        // Each collect starts a fresh upstream collection; only released events reach the
        // collector, while pressed events are dropped.
        upstream.collect(buttonUpReleasedCollector(collector))
    }

}
