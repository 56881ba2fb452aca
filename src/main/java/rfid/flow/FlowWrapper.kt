package rfid.flow

import app.navigation2.ScreenOpener
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Adapts a Unit flow to Flow<Any>. Completion and errors come straight from the source, because
 * collect delegates to it.
 */
class FlowWrapper(private val flow: Flow<Unit>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        flow.collect(SourceCollector(collector))
    }

    // Replaces every value of the source flow with the same holder object
    private class SourceCollector(private val collector: FlowCollector<Any>) : FlowCollector<Unit> {
        override suspend fun emit(value: Unit) {
            val result = ScreenOpener.NoOpHolder.instance
            collector.emit(result)
        }
    }
}
