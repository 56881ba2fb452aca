/*
 * Resets an observation counter's store off the caller's thread and, on stop, cancels pending
 * resets and stops the counter.
 */
package app.cache

import com.galneto.retail.architecture.util.Stoppable as AccessResponseThread
import app.observation2.ObservationCounter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class PageCache(
    private val countedStock: ObservationCounter,
    dispatcher: CoroutineDispatcher = Dispatchers.Default
) : AccessResponseThread {
    private val scope = CoroutineScope(dispatcher)

    fun clear() {
        // Returns at once; a reset that has not yet started when stop cancels the scope is
        // dropped.
        scope.launch {
            countedStock.resetStore()
        }
    }

    override fun stop() {
        scope.cancel()
        countedStock.stop()
    }
}
