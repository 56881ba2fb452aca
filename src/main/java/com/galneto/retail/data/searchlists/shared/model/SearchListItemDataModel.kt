/*
 * One search-list line, validated when built: a missing item, or neither quantity nor action,
 * throws JsonParseException so bad input surfaces as a parse error.
 */
package com.galneto.retail.data.searchlists.shared.model

import androidx.annotation.Keep
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName

@Keep
data class SearchListItemDataModel(

    @SerializedName("item")
    private val _item: String?,

    @SerializedName("quantity")
    val quantity: Int? = 0,

    @SerializedName("action")
    val action: String? = null
) {

    init {
        // Reading the getter throws when _item is null, so a missing item fails here rather than
        // on first use.
        item
        validateQuantityOrActionPresent()
    }

    val item: String
        get() = _item ?: throw JsonParseException("Item is required")

    private fun validateQuantityOrActionPresent() {
        // An omitted quantity takes its default 0, so this fails only when both are given as null.
        if (quantity == null && action == null) throw JsonParseException("Either quantity or action is required")
    }
}
