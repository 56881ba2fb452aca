/*
 * Reads tag memory through the SDK's readWait call, under the caller's mutex on the IO dispatcher.
 * It returns the bank data as bytes once checkTagAccessResult has accepted the result.
 */
package com.galneto.retail.drivers.rfid.zebra.internal

import com.galneto.retail.hal.rfid.read.ReadParameters
import com.galneto.retail.rfid.util.byteArrayOf
import com.galneto.retail.rfid.util.hexStringOf
import com.zebra.rfid.api3.OperationFailureException
import com.zebra.rfid.api3.RFIDReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Reads part of one memory bank of the tag with the given EPC (hex). Offset and length go to the
 * reader in 16-bit words.
 */
internal class TagReadHandler(private val reader: RFIDReader, private val mutex: Mutex) {

    suspend fun performRead(tagId: String, parameters: ReadParameters): ByteArray = withContext(Dispatchers.IO) {
        val readAccessParams = reader.Actions.TagAccess.ReadAccessParams().apply {
            memoryBank = parameters.memoryBank.toSDKValue()
            // Bits become 16-bit words, with the offset rounded down and the count rounded up. For
            // example, offsetBits 16 and lengthBits 20 give offset 1 and count 2.
            offset = parameters.offsetBits / 16
            count = (parameters.lengthBits + 15) / 16
            accessPassword = hexStringOf(parameters.accessPassword).toLong(16)
        }
        try {
            mutex.withLock {
                val tagData = reader.Actions.TagAccess.readWait(tagId, readAccessParams, null, true)
                checkTagAccessResult(tagData)
                // The returned array holds two bytes per requested word, count times 2, so the
                // example above yields 4 bytes rather than the 20 bits asked for.
                byteArrayOf(tagData.memoryBankData, readAccessParams.count * 2)
            }
        } catch (e: OperationFailureException) {
            throw wrapException(e)
        }
    }
}
