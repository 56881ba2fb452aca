/*
 * Reads the firmware version from the reader's driver and wraps it as a VersionNumber; the cast
 * throws if the driver returns anything but a String.
 */
package com.galneto.retail.legacy.dravavex.reader.bluebird

import com.galneto.retail.dravavex.devices.domain.VersionNumber

internal class FetchFirmwareVersion(private val reader: BluebirdRfidReaderV2) {
    suspend operator fun invoke(): VersionNumber = VersionNumber(reader.driver.getFirmwareVersion() as String)
}
