/*
 * Enumerates the kinds of search list, each tied to a string resource for its label, and maps a
 * name to a kind.
 */
package com.galneto.retail.domain.searchlists.model

import com.galneto.retail.dravavex.resources.R

/**
 * value is a string resource id from R, not an ordinal or a code.
 */
enum class SearchListType(val value: Int) {
    RETURN_TO_WAREHOUSE(R.string.prepare_type_return_to_warehouse),
    PRODUCT_RECALL(R.string.prepare_type_product_recall),
    STORE_TO_STORE_TRANSFER(R.string.prepare_type_store_to_store_transfer),
    PRICE_CHANGE_OR_PROMOTION(R.string.prepare_type_price_promotions_and_changes),
    RESERVE(R.string.prepare_type_reserve),
    UNKNOWN(R.string.empty);  // Returned by fromString when no type name matches

    companion object {
        /**
         * Matches enum constant names case-insensitively, so "reserve" yields RESERVE; a null or
         * unmatched value gives UNKNOWN.
         */
        fun fromString(value: String?): SearchListType {
            values().forEach {
                if (it.name.equals(value, ignoreCase = true)) {
                    return@fromString it
                }
            }
            return UNKNOWN
        }
    }
}
