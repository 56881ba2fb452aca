/*
 * Collects observations from a channel into a synchronized set that callers can inspect or clear;
 * equal observations are kept only once.
 */
package app.observations

import app.flow3.ScopedWorker
import count.CountObservation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch
import java.util.Collections

class ObservationPersister(
  private val observationsToPersist: ReceiveChannel<CountObservation>,
  dispatcher: CoroutineDispatcher = Dispatchers.Default,
) : ScopedWorker(dispatcher) {

  val pending: MutableSet<CountObservation> = Collections.synchronizedSet(mutableSetOf())

  init {
    collectPending()
  }

  private fun collectPending() {
    launch {
        for (observation in observationsToPersist) {
          pending += observation
        }
    }
  }

  fun isPendingEmpty(): Boolean {
    return pending.isEmpty()
  }

  fun clear() {
    pending.clear()
  }

  override fun stop(){
    // Clears the set before the worker's own stop, so pending observations are dropped rather than
    // kept.
    clear()
    super.stop()
  }
}
