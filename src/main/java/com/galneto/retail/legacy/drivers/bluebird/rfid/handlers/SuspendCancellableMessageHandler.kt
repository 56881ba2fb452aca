package com.galneto.retail.legacy.drivers.bluebird.rfid.handlers

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

/**
 * Resumes one waiting coroutine with the result a message carries. The completion block runs
 * before the coroutine resumes, and also when it is cancelled while waiting.
 */
abstract class SuspendCancellableMessageHandler<T>(
    private val cont: CancellableContinuation<T>,
    messageGroup: Int,
) : MessageHandler(messageGroup) {

    private var onCompletion: (() -> Unit)? = null

    protected fun resumeSuccess(value: T) {
        onCompletion?.invoke()
        if (cont.isActive) cont.resume(value)
    }

    protected fun resumeFailure(exception: Throwable) {
        onCompletion?.invoke()
        if (cont.isActive) cont.resumeWithException(exception)
    }

    fun invokeOnCompletion(block: () -> Unit) {
        onCompletion = block
        cont.invokeOnCancellation { block() }
    }
}
