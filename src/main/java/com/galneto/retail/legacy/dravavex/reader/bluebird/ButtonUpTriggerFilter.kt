/*
 * Narrows an untyped flow to its TriggerDeviceEvent items, so collectors receive only typed
 * trigger events. The type check and dropping of other values happen in buttonUpTriggerCollector,
 * which each collect wraps around the downstream collector.
 */
package com.galneto.retail.legacy.dravavex.reader.bluebird

import com.galneto.retail.legacy.hal.rfid.driver.TriggerDeviceEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Filters untyped trigger signals to hardware trigger events only.
 */
internal class ButtonUpTriggerFilter(private val upstream: Flow<Any?>) : Flow<TriggerDeviceEvent> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(
        collector: FlowCollector<TriggerDeviceEvent>
    ) {
        upstream.collect(buttonUpTriggerCollector(collector) as FlowCollector<Any?>)
    }

}
