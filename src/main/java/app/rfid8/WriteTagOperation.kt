/*
 * Writes byte data into one memory bank of a single tag and confirms that the full length was
 * written. Parameters are first converted into the reader's units: bit offset to word offset, data
 * to word count and password to an unsigned 32-bit value. writeWait then runs under the shared
 * mutex and fills tagData, whose reported word count is checked against the requested count.
 */
package app.rfid8

import app.util.HexUtils
import com.galneto.retail.hal.rfid.driver.exception.RFIDReaderDeviceDriverException
import com.zebra.rfid.api3.OperationFailureException
import com.zebra.rfid.api3.RFIDReader
import com.zebra.rfid.api3.TagData
import io.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import rfid.reader.WriteParameters

class WriteTagOperation(private val reader: RFIDReader, private val mutex: Mutex) {

    suspend fun writeTag(tagId: String, parameters: WriteParameters) {
        withContext(Dispatchers.IO) {
            val tagData = TagData()
            val writeAccessParams = reader.Actions.TagAccess.WriteAccessParams().apply {
                memoryBank = parameters.memoryBank.toMemoryBank()
                writeData = parameters.data
                // The reader takes a word offset, so the bit offset is converted by
                // HexUtils.bitsToWords.
                offset = HexUtils.bitsToWords(parameters.offsetBits)
                writeDataLength = HexUtils.wordCount(parameters.data)
                // Same unsigned 32-bit masking as the kill password, so a high first byte does not
                // give a negative value.
                accessPassword = HexUtils.bytesToUnsignedInt(parameters.accessPassword).toLong() and 0xffffffffL
                writeRetries = 3
            }
            try {
                mutex.withLock {
                    Logger.debug("writeWait(target: $tagId ,accessParams: (mem=${writeAccessParams.memoryBank} data=${HexUtils.bytesToHexString(writeAccessParams.writeData)} offset=${writeAccessParams.offset} length=${writeAccessParams.writeDataLength} pwd=${HexUtils.intToHex(writeAccessParams.accessPassword)}),null,tagData,true,false)")
                    reader.Actions.TagAccess.writeWait(tagId, writeAccessParams, null, tagData, true, false)
                    Logger.debug("tagData:tagid=${tagData.tagID} nrOfWords=${tagData.numberOfWords} opCode=${tagData.opCode} AccessOpResult=${tagData.AccessOperationResult} g2v2OpCode=${tagData.g2v2OpCode}]")
                    // If wordCount gives 4 for the data but the tag reports 2 written words, the
                    // write counts as partial.
                    if (tagData.numberOfWords != HexUtils.wordCount(parameters.data)) {
                        // Not an OperationFailureException, so it escapes the catch unchanged;
                        // withLock still releases the mutex.
                        throw RFIDReaderDeviceDriverException("Partial write detected")
                    }
                }
            } catch (e: OperationFailureException) {
                throw e.toDriverException()
            }
        }
    }
}
