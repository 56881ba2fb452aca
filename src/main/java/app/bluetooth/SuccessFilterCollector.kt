/*
 * Forwards only EpcTag values whose isRegistered is true, and unregistered tags are dropped.
 */
package app.bluetooth

import kotlinx.coroutines.flow.FlowCollector
import reader2.EpcTag

class SuccessFilterCollector(
    private val collector: FlowCollector<Any?>
): FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // A value that is not an EpcTag makes this cast throw instead of being dropped.
        if ((value as EpcTag).isRegistered) {
            collector.emit(value)
        }
    }
}
