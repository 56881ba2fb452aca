package com.galneto.retail.hal.rfid.driver.exception

import java.io.IOException

/**
 * Root of the driver exceptions of the HAL; catch blocks for IOException also receive them.
 */
open class RFIDReaderDeviceDriverException(message: String?, cause: Throwable?) : IOException(message, cause) {
    constructor(message: String?) : this(message, null)
    constructor(cause: Throwable) : this(cause.message, cause)
}
