/*
 * Replaces every upstream value with Unit, so downstream learns only that an event happened, not
 * its content.
 */
package app.bluetooth

import kotlinx.coroutines.flow.FlowCollector

class UnitEmitCollector(
    private val downstream: FlowCollector<Any?>
): FlowCollector<Any?> {

    // Maps every event to Unit
    override suspend fun emit(value: Any?) {
        downstream.emit(Unit)
    }
}
