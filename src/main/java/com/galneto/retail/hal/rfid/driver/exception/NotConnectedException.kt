package com.galneto.retail.hal.rfid.driver.exception

/**
 * A command was given while no reader is connected.
 */
class NotConnectedException(message: String, cause: Throwable?) : RFIDReaderDeviceDriverException(message, cause) {
    constructor(message: String) : this(message, null)
}
