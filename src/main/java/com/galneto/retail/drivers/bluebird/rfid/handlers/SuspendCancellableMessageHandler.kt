/*
 * Base for handlers that finish one suspended call. Subclasses call resumeSuccess or
 * resumeFailure, and each of these first runs the block set through invokeOnCompletion, so that
 * block must be set before the result arrives.
 */
package com.galneto.retail.drivers.bluebird.rfid.handlers

import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.ExperimentalCoroutinesApi

@ExperimentalCoroutinesApi
internal abstract class SuspendCancellableMessageHandler<T>(
        private val cont: CancellableContinuation<T>
) : MessageHandler() {

    private var onCompletion: (() -> Unit)? = null

    protected open fun resumeSuccess(value: T) {
        onCompletion?.invoke()
        cont.resume(value) { onCompletion?.invoke() }
    }
    protected open fun resumeFailure(exception: Throwable) {
        onCompletion?.invoke()
        cont.resumeWithException(exception)
    }

    /**
     * Only one block is kept; a later call replaces the earlier one.
     */
    fun invokeOnCompletion(block: () -> Unit) {
        onCompletion = block
    }
}
