/*
 * Maps stored setting strings to batch code methods case-insensitively, with unknown or null
 * values falling back to SKIP.
 */
package com.galneto.retail.domain.program.model

enum class BatchCodeMethod(val type: String) {
    SKIP("skip"),
    HUGO_BOSS("hugo_boss");

    companion object {
        fun fromString(value: String?): BatchCodeMethod = entries.firstOrNull { it.type.equals(value, ignoreCase = true) } ?: SKIP
    }
}
