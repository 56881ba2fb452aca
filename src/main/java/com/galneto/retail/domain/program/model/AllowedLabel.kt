/*
 * Label kinds, with a case-insensitive name lookup that returns null for null or unmatched input.
 */
package com.galneto.retail.domain.program.model

import androidx.annotation.Keep

@Keep
enum class AllowedLabel {
    EMPTY, PREPARED, PROGRAMMED_KNOWN, PROGRAMMED_UNKNOWN, ALL;

    companion object {
        fun fromNameIgnoreCase(s: String?): AllowedLabel? =
            AllowedLabel.values().firstOrNull { it.name.equals(s, ignoreCase = true) }
    }
}
