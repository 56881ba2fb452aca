/*
 * Helpers for holding a Mutex from blocking code and for suspending on callback-style work with a
 * timeout.
 */
package com.galneto.retail.legacy.drivers.bluebird.rfid

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withTimeout

/**
 * Blocks the calling thread until the lock is taken and block finishes; the finally releases the
 * lock even if block throws.
 */
fun <T> Mutex.withLockBlocking(block: suspend () -> T) : T = runBlocking {
    lock()
    try {
        block()
    } finally {
        unlock()
    }
}

suspend inline fun <T> suspendCancellableCoroutineWithTimeout(
    timeout: Long,
    crossinline block: (CancellableContinuation<T>) -> Unit
): T {
    // Throws TimeoutCancellationException if the continuation is not resumed within timeout
    // milliseconds.
    return withTimeout(timeout) {
        suspendCancellableCoroutine { block(it) }
    }
}
