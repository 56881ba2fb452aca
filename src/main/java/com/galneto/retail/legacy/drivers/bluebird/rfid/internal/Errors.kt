/*
 * Turns integer result codes from sd, rf and bt calls into RFIDReaderDeviceDriverException
 * instances. Each *ResultException function maps its code family to an exception. It returns null
 * for 0 and an "UNKNOWN" exception for unlisted codes. The check functions log or parse the raw
 * value, ask the matching mapper and throw any exception it returns. Otherwise they return
 * normally, mostly handing the input back so calls can be wrapped inline. Only the rf mapper
 * returns more specific subclasses.
 */
package com.galneto.retail.legacy.drivers.bluebird.rfid.internal

import com.galneto.retail.legacy.hal.rfid.driver.exception.CommunicationException
import com.galneto.retail.legacy.hal.rfid.driver.exception.MemoryLockedException
import com.galneto.retail.legacy.hal.rfid.driver.exception.NotConnectedException
import com.galneto.retail.legacy.hal.rfid.driver.exception.RFIDReaderDeviceDriverException
import com.galneto.retail.legacy.hal.rfid.driver.exception.TagAccessException
import com.galneto.retail.legacy.hal.rfid.driver.exception.TagTimeoutException
import timber.log.Timber

/**
 * Every nonzero value yields an exception: an unlisted one such as 1 falls to "UNKNOWN", and -5 is
 * a plain exception here rather than NotConnectedException.
 */
internal fun btResultException(btResult: Int): RFIDReaderDeviceDriverException? {
    return when (btResult) {
        0 -> null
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
        -1 -> RFIDReaderDeviceDriverException("OTHER_ERROR")
        else -> RFIDReaderDeviceDriverException("UNKNOWN")
    }
}

/**
 * Parses the text and delegates to the Int overload, whose exceptions propagate; text that is not
 * an integer, such as "OK", is swallowed and nothing is thrown.
 */
internal fun checkRFResult(rfResult: String) {
    try {
        checkRFResult(rfResult.toInt())
    } catch (ignored: NumberFormatException) {
    }
}

internal fun checkSDResult(sdResult: Int): Int {
    Timber.v("sdResult=$sdResult")
    // Non-negative codes pass through unchanged; every negative code gets a non-null exception
    // from sdResultException, because its else branch covers unlisted values, and that exception
    // is thrown.
    return if (sdResult >= 0) sdResult else sdResultException(sdResult)?.run { throw this } ?: sdResult
}

/**
 * Besides the negative codes, positive 1 to 15 are mapped, most of them to TagAccessException,
 * MemoryLockedException or TagTimeoutException; among negatives, -5, -16 and -32 also get
 * subclasses, so callers can catch them by type.
 */
internal fun rfResultException(rfResult: Int): RFIDReaderDeviceDriverException? {
    return when (rfResult) {
        0 -> null
        -3 -> RFIDReaderDeviceDriverException("ARGUMENT_ERROR")
        -4 -> RFIDReaderDeviceDriverException("OTHER_CMD_RUNNING_ERROR")
        -5 -> NotConnectedException("SD_NOT_CONNECTED")
        -6 -> RFIDReaderDeviceDriverException("MODE_ERROR")
        -7 -> RFIDReaderDeviceDriverException("READER_OR_COM_INTERFACE_STATUS_ERROR")
        -8 -> RFIDReaderDeviceDriverException("DUP_CMD_ERROR")
        -12 -> RFIDReaderDeviceDriverException("LOW_BATTERY")
        -32 -> TagTimeoutException("ACCESS_TIMEOUT")
        -16 -> CommunicationException("COMMUNICATION_ERROR")
        -15 -> RFIDReaderDeviceDriverException("BLUETOOTH_NOT_ENABLED")
        -11 -> RFIDReaderDeviceDriverException("NOT_INVENTORY_STATE")
        -13 -> RFIDReaderDeviceDriverException("FILE_IS_NOT_EXIST")
        -2 -> RFIDReaderDeviceDriverException("ALREADY_OPENED")
        -17 -> RFIDReaderDeviceDriverException("STOP_FAILED_TRY_AGAIN")
        -37 -> RFIDReaderDeviceDriverException("ERROR_HOTSWAP_STATE")
        -36 -> RFIDReaderDeviceDriverException("NOT_SUPPORTED_API")
        -14 -> RFIDReaderDeviceDriverException("CHARGING_STATE_ERROR")
        -1 -> RFIDReaderDeviceDriverException("OTHER_ERROR")
        // checkRFResult returns non-negative codes before calling here, so these positive entries
        // only take effect when rfResultException is called directly.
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
}

internal fun sdResultException(sdResult: Int): RFIDReaderDeviceDriverException? {
    return when (sdResult) {
        0 -> null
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
        -32 -> RFIDReaderDeviceDriverException("ACCESS_TIMEOUT")
        -19 -> RFIDReaderDeviceDriverException("BT_NAME_LENGTH_ERROR")
        -37 -> RFIDReaderDeviceDriverException("ERROR_HOTSWAP_STATE")
        -36 -> RFIDReaderDeviceDriverException("NOT_SUPPORTED_API")
        -1 -> RFIDReaderDeviceDriverException("OTHER_ERROR")
        else -> RFIDReaderDeviceDriverException("UNKNOWN")
    }
}

internal fun checkRFResult(rfResult: Int): Int {
    Timber.v("rfResult=$rfResult")
    // Zero and all positive values, tag-level codes included, are returned as-is; a negative such
    // as -32 throws TagTimeoutException, and unlisted negatives throw "UNKNOWN".
    if (rfResult >= 0) return rfResult
    rfResultException(rfResult)?.let { throw it }
    return rfResult
}

/**
 * Returns the text unchanged when it parses as 0, or when it is non-numeric without the timeout
 * marker; any other integer throws the mapped exception, so unlike the Int overload a positive
 * text such as "5" throws "UNKNOWN".
 */
internal fun checkSDResult(sdResult: String): String {
    try {
        sdResultException(sdResult.toInt())?.let { throw it }
    } catch (e: NumberFormatException) {
        // Non-numeric replies are normally passed through, except ones containing "Timeout error",
        // which are thrown with the whole reply as the message.
        if (sdResult.contains("Timeout error")) {
            throw RFIDReaderDeviceDriverException(sdResult)
        }
    }
    return sdResult
}

/**
 * The Nothing? return type means the only possible value is null, letting the call sit in
 * expression position; any nonzero code, positive or negative, throws.
 */
internal fun checkBTResult(btResult: Int): Nothing? {
    btResultException(btResult)?.let { throw it }
    return null
}
