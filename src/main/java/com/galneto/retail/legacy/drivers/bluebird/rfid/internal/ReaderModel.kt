/*
 * Read-only value holding a reader's model, serial and capability flags.
 */
package com.galneto.retail.legacy.drivers.bluebird.rfid.internal

internal data class ReaderModel(val model: String, val serial: String, val hasBluetooth: Boolean, val hasBarcodeScanner: Boolean)
