/*
 * Translates Zebra SDK failures into the HAL's driver exception types. Tag access results go
 * through checkTagAccessResult, which throws for any status other than success. The two
 * wrapException overloads turn caught exceptions into an RFIDReaderDeviceDriverException and log
 * the SDK details first, so callers can throw the returned value themselves.
 */
package com.galneto.retail.drivers.rfid.zebra.internal

import com.galneto.retail.hal.rfid.driver.exception.CommunicationException
import com.galneto.retail.hal.rfid.driver.exception.MemoryLockedException
import com.galneto.retail.hal.rfid.driver.exception.NotConnectedException
import com.galneto.retail.hal.rfid.driver.exception.RFIDReaderDeviceDriverException
import com.galneto.retail.hal.rfid.driver.exception.TagAccessException
import com.galneto.retail.hal.rfid.driver.exception.TagTimeoutException
import com.galneto.retail.hal.rfid.driver.exception.UnknownMemoryLocationException
import com.zebra.rfid.api3.ACCESS_OPERATION_STATUS
import com.zebra.rfid.api3.OperationFailureException
import com.zebra.rfid.api3.RFIDResults
import com.zebra.rfid.api3.TagData

import timber.log.Timber

/**
 * Returns null only for ACCESS_SUCCESS. Locked memory and memory overrun get specific types, and
 * any other status becomes a generic driver exception whose message is the status name.
 */
private fun TagData.toRfidException() = when (opStatus) {
  ACCESS_OPERATION_STATUS.ACCESS_SUCCESS -> null
  ACCESS_OPERATION_STATUS.ACCESS_TAG_MEMORY_LOCKED_ERROR -> MemoryLockedException("ACCESS_TAG_MEMORY_LOCKED_ERROR")
  ACCESS_OPERATION_STATUS.ACCESS_TAG_MEMORY_OVERRUN_ERROR -> UnknownMemoryLocationException("ACCESS_TAG_MEMORY_OVERRUN_ERROR")
  else -> RFIDReaderDeviceDriverException(opStatus.toString())
}

/**
 * Returns null on success and otherwise throws the exception chosen above.
 */
fun checkTagAccessResult(result: TagData) =
  result.toRfidException()?.let { throw it }

fun wrapException(ex: Exception): RFIDReaderDeviceDriverException {
  when (ex) {
    is OperationFailureException -> return wrapException(ex)
  }
  Timber.w("${ex.javaClass.simpleName} message:${ex.message} localizedMessage:${ex.localizedMessage} }")
  return RFIDReaderDeviceDriverException(ex)
}

fun wrapException(ex: OperationFailureException): RFIDReaderDeviceDriverException {
  Timber.w(
    "OperationFailureException { RFIDResults:${ex.results} statusDescription:${ex.statusDescription}, vendorMessage:${ex.vendorMessage} message:${ex.message} localizedMessage:${ex.localizedMessage} }",
  )
  // Cases are checked from top to bottom. RFID_ACCESS_TAG_KILL_FAILED with vendorMessage "TIME
  // OUT" yields TagTimeoutException, and the same result code with any other vendor message yields
  // TagAccessException. Unmatched codes get the message "statusDescription: vendorMessage".
  return when {
    ex.results == RFIDResults.RFID_COMM_NO_CONNECTION ->
      NotConnectedException(
        ex.statusDescription,
        ex,
      )

    ex.results == RFIDResults.RFID_COMM_OPEN_ERROR ->
      CommunicationException(
        ex.results.toString(),
        ex,
      )
    ex.results == RFIDResults.RFID_ACCESS_TAG_KILL_FAILED && ex.vendorMessage == "TIME OUT" ->
      TagTimeoutException(ex.vendorMessage, ex)

    ex.results == RFIDResults.RFID_ACCESS_TAG_KILL_FAILED ->
      TagAccessException(ex.statusDescription, ex)

    else ->
      RFIDReaderDeviceDriverException("${ex.statusDescription}: ${ex.vendorMessage}", ex)
  }
}
