/*
 * Lists three kinds of hardware device: RFID readers, barcode scanners, triggers.
 */
package com.galneto.retail.hal

enum class DeviceType {
    RFID_READER,
    BARCODE_SCANNER,
    TRIGGER
}
