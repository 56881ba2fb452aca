/*
 * Wraps a firmware name string as a FirmwareVersion whose text form prefixes it with "v", so "1.2"
 * prints as "v1.2".
 */
package com.galneto.retail.drivers.bluebird.rfid.internal

import com.galneto.retail.hal.rfid.driver.firmware.FirmwareVersion

internal data class BluebirdFirmwareVersion(
    val name: String,
) : FirmwareVersion {
    override fun compareTo(other: FirmwareVersion): Int {
        TODO("Not yet implemented")
    }

    override fun toString(): String = "v$name"
}
