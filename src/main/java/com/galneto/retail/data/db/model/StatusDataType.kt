/*
 * Enumerates the send states of stored data and converts a stored string back to its constant.
 */
package com.galneto.retail.data.db.model

enum class StatusDataType(val value: String) {
    UNSENT("UNSENT"),
    SENT("SENT"),
    ERROR("ERROR"),
    FATAL("FATAL");

    companion object {
        fun fromString(value: String?): StatusDataType {
            for (statusDataType in StatusDataType.values()) {
                // Case-sensitive match; a null or unknown string ends in the exception below.
                if (statusDataType.value.equals(value, false)) {
                    return statusDataType
                }
            }
            throw IllegalArgumentException("Status is not defined")
        }
    }
}
