package com.galneto.retail.dravavex.hal.firmware

import com.galneto.retail.dravavex.R
import com.galneto.retail.drivers.bluebird.firmware.BluebirdFirmwareVersion.CompatibilityGroup
import com.galneto.retail.drivers.bluebird.firmware.BluebirdFlashableFirmwareVersion
import com.galneto.retail.drivers.rfid.idhand.firmware.IDHandFlashableFirmwareVersion

/**
 * The reader firmwares the app carries, offered to the HAL drivers for flashing; the same
 * versions and raw resources as app.device5's VersionRegistry and ModelRegistry.
 */
val bluebirdFirmwares: Set<BluebirdFlashableFirmwareVersion> = setOf(
    object : BluebirdFlashableFirmwareVersion(20230622, CompatibilityGroup.RFR901) {
        override val resource: Int = R.raw.text_rfr901_fw_revision
    },
    object : BluebirdFlashableFirmwareVersion(20190315, CompatibilityGroup.RFR900) {
        override val resource: Int = R.raw.text_rfr900_fw_revision
    },
)

val idHandFirmwares: Set<IDHandFlashableFirmwareVersion> = setOf(
    object : IDHandFlashableFirmwareVersion(81) {
        override val resource: Int = R.raw.text_device_81_firmware_version
    },
)
