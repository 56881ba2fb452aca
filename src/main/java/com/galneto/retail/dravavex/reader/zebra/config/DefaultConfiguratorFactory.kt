/*
 * Picks a Configurator subclass for a reader type. Each of the five listed Zebra models gets its
 * own configurator wrapping the given reader. Any other type gets a NoopConfigurator, which keeps
 * all of the base class's empty defaults.
 */
package com.galneto.retail.dravavex.reader.zebra.config

import com.galneto.retail.dravavex.devices.domain.RfidReaderCommon
import com.zebra.rfid.api3.RFIDReader

/**
 * Default configurator factory that knows which configurator to instantiate based on the provided reader type
 */
internal class DefaultConfiguratorFactory : ConfiguratorFactory {
    override fun create(readerType: RfidReaderCommon.Type, reader: RFIDReader): Configurator {
        return when (readerType) {
            RfidReaderCommon.Type.ZebraRFD2000 -> RFD2000Configurator(reader)
            RfidReaderCommon.Type.ZebraRFD8500 -> RFD8500Configurator(reader)
            RfidReaderCommon.Type.ZebraRFD4030 -> RFD4030Configurator(reader)
            RfidReaderCommon.Type.ZebraRFD4031G0 -> RFD4031G0Configurator(reader)
            RfidReaderCommon.Type.ZebraRFD4031G1 -> RFD4031G1Configurator(reader)
            else -> NoopConfigurator(reader)
        }
    }
}
