/*
 * Adds the raw resource id that the flash capability opens to read the firmware image.
 */
package com.galneto.retail.drivers.rfid.idhand.firmware

abstract class IDHandFlashableFirmwareVersion(code: Int) : IDHandFirmwareVersion(code) {
    abstract val resource: Int
}
