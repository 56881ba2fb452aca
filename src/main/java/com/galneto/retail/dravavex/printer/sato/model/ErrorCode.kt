/*
 * Maps the two-digit error codes in a SATO status reply to named constants, with OTHER_ERROR as
 * the catch-all for any code not listed.
 */
package com.galneto.retail.dravavex.printer.sato.model

enum class ErrorCode(val rawValue: String) {
    MACHINE_ERROR("02"),
    BUFFER_OVER("12"),
    HEAD_OPEN("13"),
    PAPER_END("14"),
    RIBBON_END("15"),
    MEDIA_ERROR("16"),
    COVER_OPEN("19"),
    RFID_TAG_ERROR("30"),
    NO_MEDIA("44"),
    HEAD_OVERHEAT("48"),
    MOTOR_TEMPERATURE_ERROR("65"),
    INSIDE_CHASSIS_TEMPERATURE_ERROR("66"),
    JAM_ERROR("67"),
    OTHER_ERROR("");

    companion object {
        /**
         * Matching is exact and case-sensitive. An unlisted code such as "99", an empty string or
         * null all resolve to OTHER_ERROR.
         */
        fun fromString(rawValue: String?): ErrorCode {
            return values().find { it.rawValue.equals(rawValue, false) } ?: OTHER_ERROR
        }
    }
}
