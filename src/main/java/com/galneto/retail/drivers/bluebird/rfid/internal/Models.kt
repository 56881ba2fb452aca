/*
 * Parses reader identity strings. Both functions first drop everything outside printable ASCII.
 * firmwareNumberOf then slices out a numeric firmware number, and readerModelOf matches a serial
 * string against the model pattern to build a ReaderModel.
 */
package com.galneto.retail.drivers.bluebird.rfid.internal

import timber.log.Timber

/**
 * The later functions read the groups by index, in order of their opening parentheses: 1 model, 2
 * number, 3 region, 4 A/X, 5 serial. Example: "RFR900NA12345" gives "RFR900NA", "900", "N", "A",
 * "12345". An optional C after the region stays inside group 1.
 */
private val serialNumberPattern = "^(?<modelString>RFR(?<modelNr>[0-9]{3})(?<region>N|SN|W|C|J1|J2|DZ|MA|EG|CL)C?(?<bluetooth>[AX]))(?<serial>[0-9A-Z]{5,15})$".toRegex()
/**
 * Space (32) through tilde (126), which drops control characters.
 */
private val printableAsciiRange = ' '.code..'~'.code

/**
 * Takes characters 7 until 15 of the printable part of the firmware version string as the firmware number.
 * Returns 0 when those characters are not all digits.
 */
internal fun firmwareNumberOf(firmwareVersion: String): Int {
    // This minimum length applies to the raw input, before filtering.
    require(firmwareVersion.length >= 15) { "FirmwareVersion could not be parsed since size of provided string is shorter then 15" }
    Timber.v("Firmware version string: $firmwareVersion")
    // substring(7, 15) takes 8 characters, so "XXXXXXX12345678" yields 12345678. That is at most
    // 99,999,999, which fits in an Int.
    val normalizedFirmwareVersionString = firmwareVersion.filter { it.code in printableAsciiRange }.substring(7, 15)
    // After filtering, only ASCII digits can pass isDigit, so toInt cannot fail here.
    if (normalizedFirmwareVersionString.all { it.isDigit() }) {
        return normalizedFirmwareVersionString.toInt()
    } else {
        Timber.e("Can't parse firmware version string: $firmwareVersion to firmware number")
        return 0
    }
}

internal fun hasBarcodeScanner(match: MatchResult): Boolean {
    val modelNr = match.groupValues[2]
    // Model 900 never reports a scanner, whatever its group-4 letter.
    if (modelNr == "900") {
        return false
    }
    val bluetoothIndicator = match.groupValues[4]
    return bluetoothIndicator == "A"
}

internal fun readerModelOf(input: String): ReaderModel {
    Timber.v("Serial number string: $input")
    val normalizedSerialNumberString = input.filter { it.code in printableAsciiRange }
    // find works as a full match here, because the pattern is anchored with ^ and $. A mismatch
    // throws IllegalArgumentException.
    val match =
        requireNotNull(serialNumberPattern.find(normalizedSerialNumberString)) { "Input string is not a known Bluebird format!" }
    val modelString = match.groupValues[1]
    val region = match.groupValues[3]
    val hasBluetooth = match.groupValues[4] == "A"
    val hasBarcodeScanner = hasBarcodeScanner(match)
    val serialNumber = match.groupValues[5]
    return ReaderModel(modelString, region, serialNumber, hasBluetooth, hasBarcodeScanner)
}
