/*
 * Adds two flow operators: one forwards values until a timer cancels the collecting scope, ending
 * quietly; the other conflates upstream and sleeps after each emission, passing only the newest
 * value per interval.
 */
package com.galneto.retail.architecture.util.coroutines

import java.util.concurrent.CancellationException
import kotlin.time.Duration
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
                // Also stops the upstream collect; the resulting cancellation is caught below, so
                // downstream sees normal completion.
                this@coroutineScope.cancel()
            }
            this@takeUntilTimeout.collect {
                emit(it)
            }
            // Otherwise coroutineScope would wait for the timer even after upstream completes.
            timeoutJob.cancel()
        }
    } catch (e: CancellationException) {
        // cancelled, which ends the flow
    }
}

fun <T> Flow<T>.throttleLatest(timeout: Long): Flow<T> = conflate().run {
    flow {
        collect {
            emit(it)
            delay(timeout)
        }
    }
}
