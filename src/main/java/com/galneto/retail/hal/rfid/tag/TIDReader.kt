package com.galneto.retail.hal.rfid.tag

import com.galneto.retail.hal.rfid.driver.MemoryBank
import com.galneto.retail.hal.rfid.driver.RFIDReaderDeviceDriver
import com.galneto.retail.hal.rfid.driver.exception.TagAccessException
import com.galneto.retail.hal.rfid.read.ReadParameters
import com.galneto.retail.rfid.gs1.tid
import timber.log.Timber

/**
 * Reads the TID directly from a RFID reader device driver
 */
class TIDReader(private val driver: RFIDReaderDeviceDriver) {

    /**
     * Always reads from the start of the TID bank; length is in bits.
     */
    private suspend fun readTidBank(accessPassword: ByteArray, length: Int): ByteArray {
        return driver.performRead(
                ReadParameters(
                        memoryBank = MemoryBank.TID,
                        offsetBits = 0,
                        lengthBits = length,
                        accessPassword = accessPassword
                )
        )
    }

    /**
     * Reads the TID in stages, extending the read as far as the XTID header requires.
     */
    private suspend fun readTidStaged(accessPassword: ByteArray): TIDMemoryBankContent {
        // Read the basic TID
        var data = readTidBank(accessPassword, 32)
        // Is the XTID indicator set?
        // If not, then this is only TID
        val tid = tid(data)
        // Without the XTID indicator, the first 32 bits are the whole TID.
        if (!tid.x) {
            Timber.i("TID memory only contains the short TID")
            return TIDMemoryBankContent(data)
        }
        // Read the XTID header as well
        data = readTidBank(accessPassword, 48)
        // But do we have extended segment?
        val extendedTid = tid(data)
        // 48 bits cover the 32-bit short TID plus a 16-bit XTID header. The serial segment
        // follows, so a 48-bit serial means reading 96 bits.
        if (extendedTid.xtid!!.serialLengthBits != 0) {
            data = readTidBank(
                    accessPassword,
                    extendedTid.xtid!!.serialLengthBits + 48)
        } else {
            Timber.i("TID memory only contains the short TID, XTID header and no serialization segment")
            return TIDMemoryBankContent(data)
        }
        return TIDMemoryBankContent(data)
    }

    /**
     * A single 96-bit read is tried first. Only a TagAccessException falls back to staged reads;
     * other errors propagate.
     */
    suspend fun read(accessPassword: ByteArray): TIDMemoryBankContent {
        try {
            // Ask the reader to read one full TID.
            return TIDMemoryBankContent(readTidBank(accessPassword, 96))
        } catch (e: TagAccessException) {
            // ignore, fall through
        }
        // Use the staged read variant
        Timber.i("Could not read TID in a single read, using staged method")
        return readTidStaged(accessPassword)
    }
}
