package com.galneto.retail.drivers.rfid.zebra.internal

import com.galneto.retail.hal.rfid.driver.WriteParameters
import com.galneto.retail.hal.rfid.driver.exception.RFIDReaderDeviceDriverException
import com.galneto.retail.rfid.util.hexStringOf
import com.zebra.rfid.api3.OperationFailureException
import com.zebra.rfid.api3.RFIDReader
import com.zebra.rfid.api3.TagData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Writes data into one memory bank of the tag with the given EPC (hex). Offsets and lengths go to
 * the reader in 16-bit words.
 */
internal class TagWriteHandler(private val reader: RFIDReader, private val mutex: Mutex) {

    suspend fun writeTag(tagId: String, parameters: WriteParameters) = withContext(Dispatchers.IO) {
        val words = parameters.data.size / 2
        val tagData = TagData()
        val writeAccessParams = reader.Actions.TagAccess.WriteAccessParams().apply {
            memoryBank = parameters.memoryBank.toSDKValue()
            writeData = hexStringOf(parameters.data)
            offset = parameters.offsetBits / 16
            writeDataLength = words
            accessPassword = hexStringOf(parameters.accessPassword).toLong(16)
            writeRetries = 3
        }
        try {
            mutex.withLock {
                reader.Actions.TagAccess.writeWait(tagId, writeAccessParams, null, tagData, true, false)
                checkTagAccessResult(tagData)
                // A tag that took fewer words than were sent holds only part of the data.
                if (tagData.numberOfWords != words) {
                    throw RFIDReaderDeviceDriverException("Partial write detected")
                }
                Timber.i("Write succeeded")
            }
        } catch (e: OperationFailureException) {
            throw wrapException(e)
        }
    }
}
