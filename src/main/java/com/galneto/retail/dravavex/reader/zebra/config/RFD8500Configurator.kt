package com.galneto.retail.dravavex.reader.zebra.config

import com.zebra.rfid.api3.BATCH_MODE
import com.zebra.rfid.api3.InvalidUsageException
import com.zebra.rfid.api3.OperationFailureException
import com.zebra.rfid.api3.RFIDReader
import com.zebra.rfid.api3.SetAttribute

/**
 * Configurator for the RFD8500 reader.
 */
internal class RFD8500Configurator(reader: RFIDReader) : Configurator(reader) {

    /**
     * Attribute 1664 (0x680) is written as type "B" with value "0".
     */
    companion object {
        /**
         * Attribute number (hex: 0x680) that is set on configuration.
         */
        private const val POTENTIAL_MAGIC_NUMBER = 1664

        /**
         * Attribute type passed along with the attribute.
         */
        private const val BOOL_ATTRIBUTE_KEY = "B"

        /**
         * Value the attribute is set to.
         */
        private const val BOOL_ATTRIBUTE_VALUE_OFF = "0"
    }

    @Throws(InvalidUsageException::class, OperationFailureException::class)
    override fun config() {
        rfidReader.Config?.let {
            val attribute = SetAttribute(POTENTIAL_MAGIC_NUMBER, BOOL_ATTRIBUTE_KEY, BOOL_ATTRIBUTE_VALUE_OFF, 0)
            it.setAttribute(attribute)
        }

        // This runs after setAttribute. If setAttribute throws, batch mode is left unchanged.
        rfidReader.Config?.let {
            it.batchMode = BATCH_MODE.DISABLE
        }
    }
}
