/*
 * Applies the shared RFD40xx trigger and batch settings, then sets both key layout slots to RFID.
 * Trigger remapping and disconnect cleanup keep the base class's empty defaults.
 */
package com.galneto.retail.dravavex.reader.zebra.config

import com.zebra.rfid.api3.ENUM_NEW_KEYLAYOUT_TYPE
import com.zebra.rfid.api3.InvalidUsageException
import com.zebra.rfid.api3.OperationFailureException
import com.zebra.rfid.api3.RFIDReader

/**
 * Configurator for the RFD4031-G0.
 */
internal class RFD4031G0Configurator(reader: RFIDReader) : RFD40xxConfigurator(reader) {
    @Throws(InvalidUsageException::class, OperationFailureException::class)
    override fun config() {
        super.config()
        applyKeyLayout(ENUM_NEW_KEYLAYOUT_TYPE.RFID, ENUM_NEW_KEYLAYOUT_TYPE.RFID)
    }
}
