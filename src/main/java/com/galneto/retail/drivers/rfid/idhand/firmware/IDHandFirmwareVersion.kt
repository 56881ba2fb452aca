/*
 * Orders !D Hand firmware versions by their integer code and refuses other FirmwareVersion types
 * with an IllegalStateException. It prints a version as "v" plus the code, so 12 gives "v12".
 */
package com.galneto.retail.drivers.rfid.idhand.firmware

import com.galneto.retail.hal.rfid.driver.firmware.FirmwareVersion

open class IDHandFirmwareVersion(val code: Int) : FirmwareVersion {

    override fun compareTo(other: FirmwareVersion): Int {
        check(other is IDHandFirmwareVersion) { "Cannot compare non IDHandFirmwareVersion!" }
        return code.compareTo(other.code)
    }

    override fun toString(): String {
        return "v$code"
    }
}
