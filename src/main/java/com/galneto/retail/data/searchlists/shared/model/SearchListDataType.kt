/*
 * Search-list kinds, each bound by Gson to a lower-case JSON token, with UNKNOWN as the lookup
 * fallback.
 */
package com.galneto.retail.data.searchlists.shared.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class SearchListDataType {
    @SerializedName("return")
    RETURN_TO_WAREHOUSE,

    @SerializedName("recall")
    PRODUCT_RECALL,

    @SerializedName("transfer")
    STORE_TO_STORE_TRANSFER,

    @SerializedName("price-change")
    PRICE_CHANGE_OR_PROMOTION,

    @SerializedName("reserve")
    RESERVE,

    @SerializedName("unknown")
    UNKNOWN;

    companion object {
        /**
         * Compares against the constant name, not the JSON token, ignoring case: "reserve" gives
         * RESERVE, but "recall" gives UNKNOWN, as does null.
         */
        fun findByName(name: String?) = values().firstOrNull {
            it.name.equals(name, ignoreCase = true)
        } ?: UNKNOWN
    }
}
