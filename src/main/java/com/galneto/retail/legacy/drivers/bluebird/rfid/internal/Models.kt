/*
 * Splits a reader name into a model and a trailing 8-character serial, reading the character just
 * before the serial as a capability flag.
 */
package com.galneto.retail.legacy.drivers.bluebird.rfid.internal

/**
 * @param str Reader name: model followed by an 8 character serial
 * @return ReaderModel object
 */
internal fun readerModelOf(str: String): ReaderModel {
    val serialLength = 8
    val serial = str.substring(str.length - serialLength)
    val hasBarcodeScanner = hasBarcodeScanner(str)
    // "S" means a scanner and implies Bluetooth, "A" means Bluetooth only; "RFR900S12345678" gives
    // model "RFR900S", serial "12345678", both flags true.
    val hasBluetooth = hasBarcodeScanner || isBluetoothModel(str)
    val model = str.substring(0, str.length - serialLength)
    return ReaderModel(model, serial, hasBluetooth, hasBarcodeScanner)
}

private fun hasBarcodeScanner(value: String): Boolean {
    val character = value.substring(value.length - 9, value.length - 8)
    return character == "S"
}

private fun isBluetoothModel(value: String): Boolean {
    val character = value.substring(value.length - 9, value.length - 8)
    return character == "A"
}
