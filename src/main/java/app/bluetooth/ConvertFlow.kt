/*
 * Flow that collects its source through a ConvertCollector, so each item reaches the collector
 * only after toInventoryResult conversion.
 */
package app.bluetooth

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConvertFlow(
    private val source: Flow<Any?>
): Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(ConvertCollector(collector))
    }
}
