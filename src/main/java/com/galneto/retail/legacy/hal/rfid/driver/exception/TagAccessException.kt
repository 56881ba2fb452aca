/*
 * Open base for tag access failures; its message may be null.
 */
package com.galneto.retail.legacy.hal.rfid.driver.exception

open class TagAccessException(message: String?) : RFIDReaderDeviceDriverException(message)
