/*
 * Completes a waiting coroutine from the group 1 message whose arg1 equals rfCmdMsg. It resumes
 * with Unit on status 0, and with rfResultException's exception on any other status.
 */
package com.galneto.retail.drivers.bluebird.rfid.handlers

import com.galneto.retail.drivers.bluebird.rfid.internal.rfResultException
import kotlinx.coroutines.CancellableContinuation

internal class SDResultMessageHandler(
    cont: CancellableContinuation<Unit>,
    private val rfCmdMsg: Int
) : SuspendCancellableMessageHandler<Unit>(cont) {

    override fun onMessage1(arg1: Int, arg2: Int, obj: Any?) {
        if (arg1 != rfCmdMsg) return
        if (arg2 == 0) {
            resumeSuccess(Unit)
        } else {
            resumeFailure(rfResultException(arg2)!!)
        }
    }
}
