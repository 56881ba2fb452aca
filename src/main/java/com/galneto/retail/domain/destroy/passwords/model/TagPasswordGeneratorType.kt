/*
 * Names the password generator kinds, with UNKNOWN as the fallback.
 */
package com.galneto.retail.domain.destroy.passwords.model

enum class TagPasswordGeneratorType {
    UNKNOWN,
    FIXED,
    DRAVAVEX_V1,
    DRAVAVEX_V1_TENDAM;

    companion object {

        /**
         * The name match ignores case, and null or unmatched input yields UNKNOWN.
         */
        fun fromString(value: String?): TagPasswordGeneratorType {
            for (type in values()) {
                if (type.name.equals(value, true)) {
                    return type
                }
            }
            return UNKNOWN
        }
    }
}
