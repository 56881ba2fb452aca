package app.rfid8

import com.galneto.retail.hal.rfid.driver.exception.RFIDReaderDeviceDriverException
import com.zebra.rfid.api3.OperationFailureException

// Extension forms of ExceptionMapper for the Kotlin callers in this package.

fun OperationFailureException.toDriverException(): RFIDReaderDeviceDriverException = ExceptionMapper.toDriverException(this)

fun Exception.toDriverException(): RFIDReaderDeviceDriverException = ExceptionMapper.toDriverException(this)

fun Exception.wrapAsDriverException(): RFIDReaderDeviceDriverException = ExceptionMapper.toDriverException(this)
