/*
 * Flow that passes its source through ReleasedStateCollector, so only released trigger events
 * reach the given collector. That collector casts every value to TriggerDeviceEvent, so the source
 * must yield only those, as a ResultTypeFlow does.
 */
package app.bluetooth

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReleasedStateFlow(
    private val source: Flow<Any?>
): Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(ReleasedStateCollector(collector))
    }
}
