package com.galneto.retail.drivers.rfid.zebra.firmware

import com.galneto.retail.hal.rfid.driver.firmware.FirmwareVersion

/**
 * Firmware of a Zebra reader: its code (e.g. "PAAFKS00-006-R01") and the reader family it is
 * built for. Versions order only within one family.
 */
open class ZebraFirmwareVersion(val code: String, val compatibleWith: CompatibilityGroup) : FirmwareVersion {

    enum class CompatibilityGroup {
        RFD40_RFD90_FAMILY,
        RFD8500,
        UNKNOWN;

        companion object {
            fun fromModel(model: String): CompatibilityGroup = when {
                model.startsWith("RFD40") || model.startsWith("RFD90") -> RFD40_RFD90_FAMILY
                model.startsWith("RFD8500") -> RFD8500
                else -> UNKNOWN
            }
        }
    }

    /**
     * Compares major, minor and bugfix numbers; a code of another form ranks below one that has
     * them, and two such codes are equal.
     */
    override fun compareTo(other: FirmwareVersion): Int {
        check(other is ZebraFirmwareVersion) { "Non ZebraFirmwareVersion classes should not be compared!" }
        check(compatibleWith == other.compatibleWith) { "Versions for different CompatibilityGroup should not be compared!" }
        val mine = numbers()
        val theirs = other.numbers()
        return when {
            mine == null && theirs == null -> 0
            mine == null -> -1
            theirs == null -> 1
            else -> mine.zip(theirs).map { (a, b) -> a.compareTo(b) }.firstOrNull { it != 0 } ?: 0
        }
    }

    private fun numbers(): List<Int>? =
        VERSION_PATTERN.find(code)?.groupValues?.drop(1)?.map { it.toInt() }

    override fun equals(other: Any?): Boolean =
        other is ZebraFirmwareVersion && code == other.code && compatibleWith == other.compatibleWith

    override fun hashCode(): Int = 31 * code.hashCode() + compatibleWith.hashCode()

    override fun toString(): String = code

    private companion object {
        val VERSION_PATTERN = Regex("^(?:PAAFKS|PAACPS|PAADXS)(\\d{2})-(\\d{3})-R(\\d{2})")
    }
}
