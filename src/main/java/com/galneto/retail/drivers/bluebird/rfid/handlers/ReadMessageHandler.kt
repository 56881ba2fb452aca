/*
 * Resumes a waiting read from the group 0 result with arg1 7. On status 0 the obj string is passed
 * to byteArrayOf and the bytes are returned. Any other status fails with rfResultException's
 * exception.
 */
package com.galneto.retail.drivers.bluebird.rfid.handlers

import com.galneto.retail.drivers.bluebird.rfid.internal.rfResultException
import com.galneto.retail.rfid.util.byteArrayOf
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.ExperimentalCoroutinesApi

@ExperimentalCoroutinesApi
internal class ReadMessageHandler(
    cont: CancellableContinuation<ByteArray>
) : SuspendCancellableMessageHandler<ByteArray>(cont) {

    override fun onMessage0(arg1: Int, arg2: Int, obj: Any?) {
        // 7 is the read command result
        if (arg1 != 7) return
        if (arg2 == 0) {
            resumeSuccess(byteArrayOf(obj as String))
        } else {
            resumeFailure(rfResultException(arg2)!!)
        }
    }
}
