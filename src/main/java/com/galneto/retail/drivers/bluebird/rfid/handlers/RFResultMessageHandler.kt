/*
 * Completes a waiting coroutine from the group 0 message whose arg1 equals rfCmdMsg. Status 0
 * resumes it with Unit; any other status resumes it with the exception rfResultException builds.
 */
package com.galneto.retail.drivers.bluebird.rfid.handlers

import com.galneto.retail.drivers.bluebird.rfid.internal.rfResultException
import kotlinx.coroutines.CancellableContinuation

internal class RFResultMessageHandler(
    cont: CancellableContinuation<Unit>,
    private val rfCmdMsg: Int
) : SuspendCancellableMessageHandler<Unit>(cont) {

    override fun onMessage0(arg1: Int, arg2: Int, obj: Any?) {
        if (arg1 != rfCmdMsg) return
        if (arg2 == 0) {
            resumeSuccess(Unit)
        } else {
            resumeFailure(rfResultException(arg2)!!)
        }
    }
}
