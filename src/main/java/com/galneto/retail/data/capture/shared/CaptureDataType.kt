/*
 * Lists the capture kinds, each with a type string, and parses text back into a constant.
 */
package com.galneto.retail.data.capture.shared

enum class CaptureDataType(val type: String) {
    MOVE("MOVE"),
    DESTROY("DESTROY"),
    OFFSITE_COUNT("OFFSITE_COUNT"),
    OFFSITE_SEND("OFFSITE_SEND"),
    OFFSITE_RECEIVE("OFFSITE_RECEIVE"),
    PROGRAM("PROGRAM"),
    PRINT("PRINT"),
    REPROGRAM("RECOMMISSION");

    companion object {
        /**
         * Matching uses the constant name, not type, ignoring case, so "reprogram" gives
         * REPROGRAM; null or unknown text throws IllegalArgumentException.
         */
        fun fromString(value: String?): CaptureDataType {
            return values().firstOrNull {
                it.name.equals(value, ignoreCase = true)
            } ?: throw IllegalArgumentException("Type is not defined")
        }
    }
}
