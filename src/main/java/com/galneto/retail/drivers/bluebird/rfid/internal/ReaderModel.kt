/*
 * Holds the identity and hardware options of one reader: model, region, serial number, Bluetooth
 * and barcode scanner.
 */
package com.galneto.retail.drivers.bluebird.rfid.internal

data class ReaderModel(val model: String, val region: String, val serial: String, val hasBluetooth: Boolean, val hasBarcodeScanner : Boolean)
