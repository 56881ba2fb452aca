package com.galneto.retail.hal.rfid.driver.exception

/**
 * Open base for tag access failures.
 */
open class TagAccessException(message: String?, cause: Throwable?) : RFIDReaderDeviceDriverException(message, cause) {
    constructor(message: String?) : this(message, null)
}
