package com.galneto.retail.drivers.bluebird.firmware

/**
 * A Bluebird firmware the app carries, as a raw resource, so that it can be flashed.
 */
abstract class BluebirdFlashableFirmwareVersion(level: Int, compatibleWith: CompatibilityGroup) :
    BluebirdFirmwareVersion(level, compatibleWith) {
    /**
     * Raw resource id of the firmware image.
     */
    abstract val resource: Int
}
