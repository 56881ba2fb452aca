/*
 * Flow that routes its source through UnitEmitCollector, emitting one Unit downstream for each
 * upstream value, whatever its type.
 */
package app.bluetooth

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UnitEmitFlow(
    private val source: Flow<Any?>
): Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(UnitEmitCollector(collector))
    }
}
