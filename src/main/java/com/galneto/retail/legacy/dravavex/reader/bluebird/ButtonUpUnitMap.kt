/*
 * Turns each trigger event from the upstream flow into one Unit emission, discarding the event's
 * contents, via buttonUpUnitCollector; nothing happens until this flow is collected.
 */
package com.galneto.retail.legacy.dravavex.reader.bluebird

import com.galneto.retail.legacy.hal.rfid.driver.TriggerDeviceEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps hardware trigger events to [Unit] signals.
 */
internal class ButtonUpUnitMap(private val upstream: Flow<TriggerDeviceEvent>) : Flow<Unit> {

    override suspend fun collect(
        collector: FlowCollector<Unit>
    ) {
        upstream.collect(buttonUpUnitCollector(collector))
    }

}
