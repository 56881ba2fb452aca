/*
 * Flow that routes its source through SuccessFilterCollector, so only registered tags reach the
 * collector, and each collect call collects the source again.
 */
package app.bluetooth

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SuccessFilterFlow(
    private val source: Flow<Any?>
): Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(SuccessFilterCollector(collector))
    }
}
