package com.galneto.retail.hal.rfid.driver.exception

/**
 * The reader does not support the requested regulation.
 */
class UnsupportedRegulationException(message: String) : RFIDReaderDeviceDriverException(message)
