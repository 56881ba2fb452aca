/*
 * Resolves a printer's reported name to a known SATO model, and keeps the raw text on UNKNOWN when
 * no model matches.
 */
package com.galneto.retail.dravavex.printer.sato.model

enum class Model(var value: String) {
    CL4NX("CL4NX"),
    CL6NX("CL6NX"),
    CT4LX("CT4-LX TT"),
    UNKNOWN("");

    companion object {
        const val BRAND = "SATO"

        fun fromString(value: String?): Model {
            // Strip the brand prefix before matching the model name
            val modelName = value?.replace(BRAND, "")?.trim()
            // Matching ignores case, so "SATO ct4-lx tt" becomes "ct4-lx tt" and resolves to
            // CT4LX. When nothing matches, the shared UNKNOWN constant's value is overwritten with
            // the original input, so it holds the last unmatched name.
            return values().find { it.value.equals(modelName, true) } ?: {
                value?.let { UNKNOWN.value = it }
                UNKNOWN
            }()
        }
    }
}
