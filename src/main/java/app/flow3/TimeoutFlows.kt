/*
 * Flow operators that end a flow after a timeout or limit how often it emits.
 */
package app.flow3

import kotlin.time.Duration
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

fun <T> Flow<T>.takeUntilTimeout(timeout: Duration): Flow<T> = flow {
    try {
        coroutineScope {
            val timeoutJob = launch {
                delay(timeout)
                // Cancelling the whole scope stops collect; the resulting CancellationException is
                // caught below, so the flow completes normally.
                this@coroutineScope.cancel()
            }
            collect { this@flow.emit(it) }
            // Lets coroutineScope return when the source ends before the timeout.
            timeoutJob.cancel()
        }
    } catch (e: CancellationException) {
        // timeout reached: complete the flow silently
    }
}

fun <T> Flow<T>.throttleLatestCore(timeout: Long): Flow<T> {
    val conflated = conflate()
    return flow {
        conflated.collect {
            emit(it)
            // Conflation keeps only the newest value produced during this delay, so the next
            // emission is the latest.
            delay(timeout)
        }
    }
}

fun <T> Flow<T>.throttleLatest(period: Duration): Flow<T> {
    return this.throttleLatestCore(period.inWholeMilliseconds)
}
