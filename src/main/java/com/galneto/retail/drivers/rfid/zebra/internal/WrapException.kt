package com.galneto.retail.drivers.rfid.zebra.internal

import com.galneto.retail.hal.rfid.driver.exception.RFIDReaderDeviceDriverException

/**
 * The driver exception for this SDK failure, as wrapException(ex) gives it.
 */
fun Exception.wrapException(): RFIDReaderDeviceDriverException = wrapException(this)
