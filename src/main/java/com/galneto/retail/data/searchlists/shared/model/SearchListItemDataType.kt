/*
 * Identifier kinds for search-list items, bound to JSON tokens by Gson, with UNKNOWN as the
 * fallback.
 */
package com.galneto.retail.data.searchlists.shared.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class SearchListItemDataType {
    @SerializedName("gtin")
    GTIN,

    @SerializedName("option_code")
    OPTION_CODE,

    @SerializedName("sku_code")
    SKU_CODE,

    @SerializedName("unknown")
    UNKNOWN;

    companion object {
        /**
         * Case-insensitive match on the constant name, which here equals each token: "option_code"
         * gives OPTION_CODE; null gives UNKNOWN.
         */
        fun findByName(name: String?) = values().firstOrNull {
            it.name.equals(name, ignoreCase = true)
        } ?: UNKNOWN
    }
}
