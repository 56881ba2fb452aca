/*
 * Lets the RFD4031-G1 triggers switch between RFID and barcode. Both key layout slots are set to
 * SLED_SCAN for barcode and to RFID otherwise.
 */
package com.galneto.retail.dravavex.reader.zebra.config

import com.zebra.rfid.api3.ENUM_NEW_KEYLAYOUT_TYPE
import com.zebra.rfid.api3.InvalidUsageException
import com.zebra.rfid.api3.OperationFailureException
import com.zebra.rfid.api3.RFIDReader

/**
 * Configurator for the RFD4031-G1.
 */
internal class RFD4031G1Configurator(reader: RFIDReader) : RFD40xxConfigurator(reader) {
    @Throws(InvalidUsageException::class, OperationFailureException::class)
    override fun config() {
        super.config()
        // Calling the RFID mapping after the shared setup makes RFID the starting layout once
        // config() returns.
        configTriggerForRFID()
    }

    override fun configTriggerForBarcode() {
        applyKeyLayout(ENUM_NEW_KEYLAYOUT_TYPE.SLED_SCAN, ENUM_NEW_KEYLAYOUT_TYPE.SLED_SCAN)
    }

    override fun configTriggerForRFID() {
        applyKeyLayout(ENUM_NEW_KEYLAYOUT_TYPE.RFID, ENUM_NEW_KEYLAYOUT_TYPE.RFID)
    }
}
