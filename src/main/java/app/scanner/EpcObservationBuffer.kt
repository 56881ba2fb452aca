/*
 * Keeps a list of EPC observations and, after each publish, emits a copy of the whole list on the
 * shared flow. The mutex guards list changes, and emission runs outside the lock.
 */
package app.scanner

import com.galneto.retail.dravavex.devices.domain.EpcObservation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import util.runLocked

class EpcObservationBuffer {
    val flow: Flow<List<EpcObservation>> = MutableSharedFlow()

    private val mutex = Mutex()

    val buffer = mutableListOf<EpcObservation>()

    suspend fun publish(epcObservation: EpcObservation) {
        mutex.withLock {
            // Moves the observation to the end of the buffer
            buffer.remove(epcObservation)
            // Removing before adding keeps one entry per equal observation and moves the latest to
            // the end. For example, publishing A, B, A yields [B, A].
            buffer.add(epcObservation)
        }

        (flow as MutableSharedFlow<List<EpcObservation>>).emit(mutex.withLock { buffer.toList() })
    }

    fun clearBuffer() {
        runLocked(mutex) {
            buffer.clear()
        }
    }
}
