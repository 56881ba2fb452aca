/*
 * Maps stored setting strings to program methods case-insensitively, with null or unrecognised
 * values falling back to NO_REFERENCE.
 */
package com.galneto.retail.domain.program.model

enum class ProgramMethod(val type: String) {
    NO_REFERENCE("no_reference"),
    GS1_DIGITAL_LINK("gs1_digitallink");

    companion object {
        fun fromString(value: String?): ProgramMethod = entries.firstOrNull { it.type.equals(value, ignoreCase = true) } ?: NO_REFERENCE
    }
}
