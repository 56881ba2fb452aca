package com.galneto.retail.drivers.rfid.zebra.firmware

/**
 * A Zebra firmware the app carries as a raw resource. A firmware with a required precursor can
 * only be flashed onto a reader that already runs that precursor version.
 */
abstract class ZebraFlashableFirmwareVersion(
    code: String,
    compatibleWith: ZebraFirmwareVersion.CompatibilityGroup,
    val requiredPrecursor: String? = null,
) : ZebraFirmwareVersion(code, compatibleWith) {
    /**
     * Raw resource id of the firmware image.
     */
    abstract val resource: Int
}
