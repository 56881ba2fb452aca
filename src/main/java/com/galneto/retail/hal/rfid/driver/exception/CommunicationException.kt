package com.galneto.retail.hal.rfid.driver.exception

/**
 * The link to the reader failed or timed out.
 */
class CommunicationException : RFIDReaderDeviceDriverException {
    constructor(message: String) : super(message)
    constructor(cause: Throwable) : super(cause)
    constructor(message: String, cause: Throwable) : super(message, cause)
}
