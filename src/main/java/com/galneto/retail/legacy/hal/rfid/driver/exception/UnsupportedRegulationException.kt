/*
 * Rejects a regulation: a code X gives the message "Regulation (X) not supported".
 */
package com.galneto.retail.legacy.hal.rfid.driver.exception

import rfid.reader.Regulation2

class UnsupportedRegulationException(regulation: Regulation2) : RFIDReaderDeviceDriverException("Regulation (" + regulation.code + ") not supported")
