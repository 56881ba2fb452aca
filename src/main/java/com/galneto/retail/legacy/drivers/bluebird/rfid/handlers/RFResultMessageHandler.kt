/*
 * Turns the RF result of one command into the resumption of the coroutine that sent it, and offers
 * a factory fixing the command message for kill, lock, region change and write.
 */
package com.galneto.retail.legacy.drivers.bluebird.rfid.handlers

import com.galneto.retail.legacy.drivers.bluebird.rfid.internal.rfResultException
import kotlinx.coroutines.CancellableContinuation

/**
 * Waits for the RF result of one command (rfCmdMsg); zero is success, anything else an error code.
 */
class RFResultMessageHandler(
    cont: CancellableContinuation<Unit>,
    private val rfCmdMsg: Int,
) : SuspendCancellableMessageHandler<Unit>(cont, RF_MESSAGE) {

    /**
     * Results for other commands arriving in the same group leave the coroutine waiting.
     */
    override fun handleMessage(arg1: Int, arg2: Int, obj: Any?) {
        if (arg1 != rfCmdMsg) return
        if (arg2 == 0) {
            // Resuming also runs the completion block set through invokeOnCompletion.
            resumeSuccess(Unit)
        } else {
            resumeFailure(rfResultException(arg2)!!)
        }
    }
}

/**
 * Each factory call makes a new handler bound to one continuation.
 */
fun killTagMessageHandler(cont: CancellableContinuation<Unit>) = RFResultMessageHandler(cont, 16)

fun lockTagMessageHandler(cont: CancellableContinuation<Unit>) = RFResultMessageHandler(cont, 15)

fun regionChangedMessageHandler(cont: CancellableContinuation<Unit>) = RFResultMessageHandler(cont, 22)

fun writeTagMessageHandler(cont: CancellableContinuation<Unit>) = RFResultMessageHandler(cont, 8)
