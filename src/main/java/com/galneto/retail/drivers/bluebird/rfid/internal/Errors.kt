/*
 * Turns integer and string result codes from three families, named BT, RF and SD, into driver
 * exceptions. Each *ResultException function maps a code to an exception, returns null for 0, and
 * maps any unlisted code to "UNKNOWN". The check* functions call these mappings and throw;
 * otherwise they hand the input back, so a call can be wrapped inline. Only the RF mapping
 * produces specific subclasses (NotConnected, Communication, TagTimeout, TagAccess, MemoryLocked)
 * that callers can catch by kind. The BT and SD mappings always produce the base
 * RFIDReaderDeviceDriverException.
 */
package com.galneto.retail.drivers.bluebird.rfid.internal

import com.galneto.retail.hal.rfid.driver.exception.CommunicationException
import com.galneto.retail.hal.rfid.driver.exception.MemoryLockedException
import com.galneto.retail.hal.rfid.driver.exception.NotConnectedException
import com.galneto.retail.hal.rfid.driver.exception.RFIDReaderDeviceDriverException
import com.galneto.retail.hal.rfid.driver.exception.TagAccessException
import com.galneto.retail.hal.rfid.driver.exception.TagTimeoutException

import timber.log.Timber

/**
 * Positive BT codes also fall into the else branch, so every nonzero value yields an exception.
 */
internal fun btResultException(btResult: Int) =
    when (btResult) {
        -1 -> RFIDReaderDeviceDriverException("OTHER_ERROR")
        -3 -> RFIDReaderDeviceDriverException("ARGUMENT_ERROR")
        -4 -> RFIDReaderDeviceDriverException("OTHER_CMD_RUNNING_ERROR")
        -5 -> RFIDReaderDeviceDriverException("SD_NOT_CONNECTED")
        -6 -> RFIDReaderDeviceDriverException("MODE_ERROR")
        -7 -> RFIDReaderDeviceDriverException("READER_OR_COM_INTERFACE_STATUS_ERROR")
        -8 -> RFIDReaderDeviceDriverException("DUP_CMD_ERROR")
        -9 -> RFIDReaderDeviceDriverException("ALREADY_DISCONNECTED")
        -10 -> RFIDReaderDeviceDriverException("ALREADY_CONNECTED")
        -12 -> RFIDReaderDeviceDriverException("LOW_BATTERY")
        -13 -> RFIDReaderDeviceDriverException("FILE_IS_NOT_EXIST")
        -14 -> RFIDReaderDeviceDriverException("CHARGING_STATE_ERROR")
        -15 -> RFIDReaderDeviceDriverException("BLUETOOTH_NOT_ENABLED")
        -16 -> RFIDReaderDeviceDriverException("COMMUNICATION_ERROR")
        -18 -> RFIDReaderDeviceDriverException("ALREADY_CONNECTING")
        -32 -> RFIDReaderDeviceDriverException("ACCESS_TIMEOUT")
        -40 -> RFIDReaderDeviceDriverException("BT_NOT_ENABLE_STATE")
        // Zero is the only success value; a null result tells checkBTResult to return normally.
        0 -> null
        else -> RFIDReaderDeviceDriverException("UNKNOWN")
    }

/**
 * Negative codes and positive codes 1 to 15 are both mapped. Some codes get exception subclasses
 * so callers can tell failure kinds apart; for example, 4 and 14 both become
 * MemoryLockedException.
 */
internal fun rfResultException(rfResult: Int) =
    when (rfResult) {
        -1 -> RFIDReaderDeviceDriverException("OTHER_ERROR")
        -2 -> RFIDReaderDeviceDriverException("ALREADY_OPENED")
        -3 -> RFIDReaderDeviceDriverException("ARGUMENT_ERROR")
        -4 -> RFIDReaderDeviceDriverException("OTHER_CMD_RUNNING_ERROR")
        -5 -> NotConnectedException("SD_NOT_CONNECTED")
        -6 -> RFIDReaderDeviceDriverException("MODE_ERROR")
        -7 -> RFIDReaderDeviceDriverException("READER_OR_COM_INTERFACE_STATUS_ERROR")
        -8 -> RFIDReaderDeviceDriverException("DUP_CMD_ERROR")
        -11 -> RFIDReaderDeviceDriverException("NOT_INVENTORY_STATE")
        -12 -> RFIDReaderDeviceDriverException("LOW_BATTERY")
        -13 -> RFIDReaderDeviceDriverException("FILE_IS_NOT_EXIST")
        -14 -> RFIDReaderDeviceDriverException("CHARGING_STATE_ERROR")
        -15 -> RFIDReaderDeviceDriverException("BLUETOOTH_NOT_ENABLED")
        -16 -> CommunicationException("COMMUNICATION_ERROR")
        -17 -> RFIDReaderDeviceDriverException("STOP_FAILED_TRY_AGAIN")
        -32 -> TagTimeoutException("ACCESS_TIMEOUT")
        -36 -> RFIDReaderDeviceDriverException("NOT_SUPPORTED_API")
        -37 -> RFIDReaderDeviceDriverException("ERROR_HOTSWAP_STATE")
        // Zero gives null, which lets the elvis in checkRFResult fall through to returning the
        // value.
        0 -> null
        // Positive codes have their own table here, but checkRFResult returns any value of 0 or
        // more before it reaches this mapping.
        1 -> RFIDReaderDeviceDriverException("HANDLE_MISMATCH_ERROR")
        2 -> RFIDReaderDeviceDriverException("UNDEFINED")
        3 -> TagAccessException("MEMORY_OVERRUN")
        4 -> MemoryLockedException("MEMORY_LOCKED")
        5 -> TagAccessException("ZERO_KILL_PASSWORD")
        6 -> TagAccessException("TAG_LOST")
        7 -> RFIDReaderDeviceDriverException("COMMAND_FORMAT_ERROR")
        8 -> TagAccessException("READ_COUNT_INVALID")
        9 -> TagAccessException("OUT_OF_RETRIES")
        10 -> RFIDReaderDeviceDriverException("OPERATION_FAILED")
        11 -> TagAccessException("INSUFFICIENT_POWER")
        12 -> TagAccessException("CRC_ERROR_ON_TAG_RESPONSE")
        13 -> TagTimeoutException("NO_TAG_REPLY")
        14 -> MemoryLockedException("INVALID_PASSWORD")
        15 -> RFIDReaderDeviceDriverException("NONSPECIFIC_ERROR")
        else -> RFIDReaderDeviceDriverException("UNKNOWN")
    }

/**
 * Every SD failure is the base exception type, so callers can only tell failures apart by the
 * message text.
 */
internal fun sdResultException(sdResult: Int) =
    when (sdResult) {
        -1 -> RFIDReaderDeviceDriverException("OTHER_ERROR")
        -3 -> RFIDReaderDeviceDriverException("ARGUMENT_ERROR")
        -4 -> RFIDReaderDeviceDriverException("OTHER_CMD_RUNNING_ERROR")
        -5 -> RFIDReaderDeviceDriverException("SD_NOT_CONNECTED")
        -6 -> RFIDReaderDeviceDriverException("MODE_ERROR")
        -7 -> RFIDReaderDeviceDriverException("READER_OR_COM_INTERFACE_STATUS_ERROR")
        -8 -> RFIDReaderDeviceDriverException("DUP_CMD_ERROR")
        -12 -> RFIDReaderDeviceDriverException("LOW_BATTERY")
        -13 -> RFIDReaderDeviceDriverException("FILE_IS_NOT_EXIST")
        -14 -> RFIDReaderDeviceDriverException("CHARGING_STATE_ERROR")
        -15 -> RFIDReaderDeviceDriverException("BLUETOOTH_NOT_ENABLED")
        -16 -> RFIDReaderDeviceDriverException("COMMUNICATION_ERROR")
        -19 -> RFIDReaderDeviceDriverException("BT_NAME_LENGTH_ERROR")
        -32 -> RFIDReaderDeviceDriverException("ACCESS_TIMEOUT")
        -36 -> RFIDReaderDeviceDriverException("NOT_SUPPORTED_API")
        -37 -> RFIDReaderDeviceDriverException("ERROR_HOTSWAP_STATE")
        // Zero is success; any other code not listed, including any positive number, maps to
        // "UNKNOWN".
        0 -> null
        else -> RFIDReaderDeviceDriverException("UNKNOWN")
    }

// Check ASCII chars from A to Z or from a to z
internal fun containsTextCharacter(string: String): Boolean = string.any { c -> c in 'A'..'Z' || c in 'a'..'z' }

/**
 * Values of 0 or more are returned as is. A negative value always throws, because the mapping has
 * an exception for every nonzero code, so the "?: return it" branch is never taken for negatives.
 * Example: -32 throws TagTimeoutException("ACCESS_TIMEOUT").
 */
internal fun checkRFResult(rfResult: Int): Int = rfResult.also { Timber.v("rfResult=$rfResult") }.also { if (it >= 0) return it }.also { throw rfResultException(it) ?: return it }

/**
 * For text results: "-16" parses and throws CommunicationException. Text that is not an integer is
 * silently ignored, and the parsed value is discarded.
 */
internal fun checkRFResult(rfResult: String) {
    try {
        checkRFResult(rfResult.toInt())
    } catch (e: NumberFormatException) {
        // Do nothing
    }
}

/**
 * Same flow as checkRFResult(Int), but it uses the SD table, so every error is the base exception
 * type.
 */
internal fun checkSDResult(sdResult: Int): Int = sdResult.also {
    if (it >= 0) return it
}.also { throw sdResultException(it) ?: return it }

/**
 * If the text has letters, it throws only when it contains "error" in any case, passing the whole
 * text as the message. Without letters it is treated as a code: "-16" throws COMMUNICATION_ERROR,
 * "0" is returned, and "5" throws UNKNOWN. Letter-free text that does not parse is returned
 * unchanged.
 */
internal fun checkSDResult(sdResult: String): String {
    try {
        if (containsTextCharacter(sdResult)) {
            if (sdResult.lowercase().contains("error")) { // String sdResult may contains error information text
                throw RFIDReaderDeviceDriverException(sdResult)
            }
        } else {
            // If String sdResult does not contain any character it may be an error code
            // Throw Exception for sdResult error code
            sdResultException(sdResult.toInt())?.let { throw it }
        }
    } catch (e: NumberFormatException) {
        if (sdResult.lowercase().contains("error")) { // String sdResult may contains error information text
            throw RFIDReaderDeviceDriverException(sdResult)
        }
    }
    return sdResult
}

/**
 * The suppression is needed because an inline function with no lambda parameters triggers this
 * compiler warning. The function returns normally only when btResult is 0.
 */
@Suppress("NOTHING_TO_INLINE")
internal inline fun checkBTResult(btResult: Int) = btResultException(btResult)?.let { throw it }
