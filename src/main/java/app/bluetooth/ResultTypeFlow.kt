/*
 * Flow that filters its source through ResultTypeCollector, so downstream collectors receive only
 * TriggerDeviceEvent values.
 */
package app.bluetooth

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ResultTypeFlow(
    private val source: Flow<Any?>
): Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(ResultTypeCollector(collector))
    }
}
