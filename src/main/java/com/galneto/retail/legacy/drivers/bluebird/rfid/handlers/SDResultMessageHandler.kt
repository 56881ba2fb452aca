/*
 * Resumes a coroutine with the sled's answer to one SD command, and gives a factory for the
 * wake-up command.
 */
package com.galneto.retail.legacy.drivers.bluebird.rfid.handlers

import com.galneto.retail.legacy.drivers.bluebird.rfid.internal.sdResultException
import kotlinx.coroutines.CancellableContinuation

/**
 * Waits for the sled's result of one command (sdCmdMsg) in the SD message group.
 */
class SDResultMessageHandler(
    cont: CancellableContinuation<Int>,
    private val sdCmdMsg: Int,
) : SuspendCancellableMessageHandler<Int>(cont, SD_MESSAGE) {

    override fun handleMessage(arg1: Int, arg2: Int, obj: Any?) {
        if (arg1 != sdCmdMsg) return
        if (arg2 == 0) {
            // Success always resumes with 0, because arg2 is 0 on this branch.
            resumeSuccess(arg2)
        } else {
            // A code with no matching exception still fails the coroutine, with an
            // IllegalStateException naming the code.
            resumeFailure(sdResultException(arg2) ?: IllegalStateException("SD result $arg2"))
        }
    }
}

fun sdWakeUpMessageHandler(cont: CancellableContinuation<Int>) = SDResultMessageHandler(cont, 47)
