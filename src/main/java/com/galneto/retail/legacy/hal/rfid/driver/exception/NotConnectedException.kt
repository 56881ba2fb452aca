/*
 * Signals that the driver is not connected, with a message the caller supplies.
 */
package com.galneto.retail.legacy.hal.rfid.driver.exception

class NotConnectedException(message: String) : RFIDReaderDeviceDriverException(message)
