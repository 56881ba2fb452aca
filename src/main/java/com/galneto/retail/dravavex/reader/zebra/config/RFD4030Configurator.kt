/*
 * Configures the RFD4030 with the shared RFD40xx trigger and batch settings, then sets both key
 * layout slots to RFID. Before disconnect it sets the lower slot to TERMINAL_SCAN while keeping
 * the upper one on RFID. If that call fails, the failure is logged at a different level depending
 * on its result code.
 */
package com.galneto.retail.dravavex.reader.zebra.config

import com.galneto.retail.dravavex.log.ReportingLogger
import com.zebra.rfid.api3.ENUM_NEW_KEYLAYOUT_TYPE
import com.zebra.rfid.api3.InvalidUsageException
import com.zebra.rfid.api3.OperationFailureException
import com.zebra.rfid.api3.RFIDReader
import com.zebra.rfid.api3.RFIDResults
import timber.log.Timber

/**
 * Configurator for the RFD4030.
 */
internal class RFD4030Configurator(reader: RFIDReader) : RFD40xxConfigurator(reader) {
    @Throws(InvalidUsageException::class, OperationFailureException::class)
    override fun config() {
        super.config()
        applyKeyLayout(ENUM_NEW_KEYLAYOUT_TYPE.RFID, ENUM_NEW_KEYLAYOUT_TYPE.RFID)
    }

    override fun onPreDisconnect() {
        try {
            // Only OperationFailureException is caught here, so an InvalidUsageException or any
            // other exception from applyKeyLayout still propagates out of onPreDisconnect.
            applyKeyLayout(ENUM_NEW_KEYLAYOUT_TYPE.RFID, ENUM_NEW_KEYLAYOUT_TYPE.TERMINAL_SCAN)
        } catch (e: OperationFailureException) {
            if (e.results == RFIDResults.RFID_API_COMMAND_TIMEOUT) {
                // A command timeout means the reader is already disconnected, so the default key layout
                // configuration can't be restored anymore.
                Timber.v("Failed to restore trigger key layout to a default setting. RFD4030 already disconnected.")
            } else {
                // Any result other than a command timeout is reported, with the result code in the
                // message.
                ReportingLogger.get().e("RFD4030: Failed to restore trigger key layout to a default setting -> ${e.results}", e)
            }
        }
    }
}
