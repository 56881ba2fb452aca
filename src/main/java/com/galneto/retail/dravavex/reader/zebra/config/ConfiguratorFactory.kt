/*
 * Declares how a reader type and a connected reader produce the matching Configurator.
 */
package com.galneto.retail.dravavex.reader.zebra.config

import com.galneto.retail.dravavex.devices.domain.RfidReaderCommon
import com.zebra.rfid.api3.RFIDReader

internal interface ConfiguratorFactory {
    fun create(readerType: RfidReaderCommon.Type, reader: RFIDReader): Configurator
}
