/*
 * Moves callback-style reader I/O and blocking callers onto coroutines. One helper waits for a
 * continuation to be resumed within a time limit. The other runs a mutex-guarded suspend block
 * from non-suspending code.
 */
package com.galneto.retail.drivers.bluebird.rfid

import com.galneto.retail.hal.rfid.driver.exception.CommunicationException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import kotlin.time.Duration

@Throws(CommunicationException::class)
suspend fun <T> trySuspendCancellableCoroutineWithTimeout(duration: Duration, block: (CancellableContinuation<T>) -> Unit) : T =
    try {
        withTimeout(duration) {
            // The block must resume the continuation; if that does not happen within duration, the
            // timeout is rethrown as CommunicationException.
            suspendCancellableCoroutine { continuation: CancellableContinuation<T> ->
                block(continuation)
            }
        }
    } catch (e: TimeoutCancellationException) {
        throw CommunicationException(e)
    }


@Throws(InterruptedException::class)
fun <T> Mutex.withLockBlocking(block: suspend () -> T) : T = runBlocking {
    withLock {
        return@runBlocking block()
    }
}
