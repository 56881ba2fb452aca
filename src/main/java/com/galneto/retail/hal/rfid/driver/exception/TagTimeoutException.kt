package com.galneto.retail.hal.rfid.driver.exception

/**
 * No tag answered in time; extends the driver base directly, so catching TagAccessException misses it.
 */
open class TagTimeoutException(message: String?, cause: Throwable?) : RFIDReaderDeviceDriverException(message, cause) {
    constructor(message: String) : this(message, null)
}
