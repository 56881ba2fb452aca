package com.galneto.retail.legacy.drivers.bluebird.rfid.handlers

import com.galneto.retail.legacy.drivers.bluebird.rfid.internal.rfResultException
import com.galneto.retail.rfid.util.byteArrayOf
import kotlinx.coroutines.CancellableContinuation

/**
 * Waits for the result of RF_READ (message 7): the data read, as a hex string, or an error code.
 */
class ReadMessageHandler(
    cont: CancellableContinuation<ByteArray>,
) : SuspendCancellableMessageHandler<ByteArray>(cont, RF_MESSAGE) {

    override fun handleMessage(arg1: Int, arg2: Int, obj: Any?) {
        if (arg1 != 7) return
        if (arg2 == 0) {
            resumeSuccess(byteArrayOf(obj as String))
        } else {
            resumeFailure(rfResultException(arg2)!!)
        }
    }
}
