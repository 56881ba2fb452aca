/*
 * Kinds of item codes a search list can use.
 */
package com.galneto.retail.domain.searchlists.model

enum class SearchListItemType {
    GTIN,
    OPTION_CODE,
    SKU_CODE,
    UNKNOWN;

    companion object {
        fun fromString(value: String?): SearchListItemType {
            // Matching ignores case, and null or unmatched text gives UNKNOWN.
            return values().firstOrNull { it.name.equals(value, ignoreCase = true) } ?: UNKNOWN
        }
    }
}
