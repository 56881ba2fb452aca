/*
 * Disables batch mode on the RFD2000 when config() is called. If the reader's Config object is
 * null, the let block is skipped and nothing is changed.
 */
package com.galneto.retail.dravavex.reader.zebra.config

import com.zebra.rfid.api3.BATCH_MODE
import com.zebra.rfid.api3.InvalidUsageException
import com.zebra.rfid.api3.OperationFailureException
import com.zebra.rfid.api3.RFIDReader

/**
 * Configurator for the RFD2000
 */
internal class RFD2000Configurator(reader: RFIDReader) : Configurator(reader) {

    @Throws(InvalidUsageException::class, OperationFailureException::class)
    override fun config() {
        rfidReader.Config?.let {
            it.batchMode = BATCH_MODE.DISABLE
        }
    }
}
