/*
 * Root of these driver exceptions: an IOException whose message may be null.
 */
package com.galneto.retail.legacy.hal.rfid.driver.exception

import java.io.IOException

open class RFIDReaderDeviceDriverException(message: String?) : IOException(message)
