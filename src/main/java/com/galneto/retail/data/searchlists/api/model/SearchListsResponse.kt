/*
 * Wraps a Gson-parsed page of search lists together with a filtered record count; both fields
 * throw JsonParseException on read when absent.
 */
package com.galneto.retail.data.searchlists.api.model

import androidx.annotation.Keep
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName

@Keep
data class SearchListsResponse(
    @SerializedName("records_filtered") private val _recordsFiltered: Int?,
    @SerializedName("searchlists") private val _searchLists: List<SearchListItemsResponse>?
) {
    val recordsFiltered: Int
        get() = _recordsFiltered ?: throw JsonParseException("Records filtered is required")

    val searchLists: List<SearchListItemsResponse>
        get() = _searchLists ?: throw JsonParseException("Search list entries are required")

    /**
     * Checks only that the count and the list exist; each SearchListItemsResponse in the list
     * still needs its own validate call.
     */
    fun validate() = apply {
        recordsFiltered
        searchLists
    }
}
