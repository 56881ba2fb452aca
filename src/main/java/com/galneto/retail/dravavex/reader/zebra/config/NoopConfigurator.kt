package com.galneto.retail.dravavex.reader.zebra.config

import com.zebra.rfid.api3.RFIDReader

/**
 * Configurator that can be used if no configuration is needed
 */
internal class NoopConfigurator(reader: RFIDReader) : Configurator(reader)
