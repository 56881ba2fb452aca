package com.galneto.retail.drivers.bluebird.firmware

import com.galneto.retail.hal.rfid.driver.firmware.FirmwareVersion

/**
 * Firmware of a Bluebird RFR90x reader: a numeric level, built for one reader model.
 */
open class BluebirdFirmwareVersion(val level: Int, val compatibleWith: CompatibilityGroup) : FirmwareVersion {

    /**
     * The reader models a firmware can be built for.
     */
    enum class CompatibilityGroup {
        RFR900,
        RFR901,
        UNKNOWN;

        companion object {
            /**
             * RFR900 is tested first; a model matching neither is UNKNOWN.
             */
            fun fromModel(model: String): CompatibilityGroup = when {
                model.startsWith("RFR900") -> RFR900
                model.startsWith("RFR901") -> RFR901
                else -> UNKNOWN
            }
        }
    }

    /**
     * Versions order by level alone.
     */
    override fun compareTo(other: FirmwareVersion): Int {
        check(other is BluebirdFirmwareVersion) { "Cannot compare non BluebirdFirmwareVersion!" }
        return level.compareTo(other.level)
    }

    override fun equals(other: Any?): Boolean =
        other is BluebirdFirmwareVersion && level == other.level && compatibleWith == other.compatibleWith

    override fun hashCode(): Int = 31 * level + compatibleWith.hashCode()

    override fun toString(): String = "v$level"
}
