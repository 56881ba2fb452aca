/*
 * Open tag timeout failure; it extends the driver base, not TagAccessException.
 */
package com.galneto.retail.legacy.hal.rfid.driver.exception

open class TagTimeoutException(message: String) : RFIDReaderDeviceDriverException(message)
