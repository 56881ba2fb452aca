/*
 * Holds one search list as Gson parses it from JSON, with every field stored nullable behind a
 * getter. Required text, date and list fields throw JsonParseException when absent. The type and
 * item type fall back to UNKNOWN instead, and finished stays nullable. Callers run validate once
 * after parsing, so a missing required field fails at that point rather than at some later read.
 */
package com.galneto.retail.data.searchlists.api.model

import androidx.annotation.Keep
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName
import com.galneto.retail.data.searchlists.shared.model.SearchListDataType
import com.galneto.retail.data.searchlists.shared.model.SearchListItemDataModel
import com.galneto.retail.data.searchlists.shared.model.SearchListItemDataType
import java.util.Date

@Keep
data class SearchListItemsResponse(
    @SerializedName("id") private val _id: String?,
    @SerializedName("hash") private val _hash: String?,
    @SerializedName("location") private val _locationId: String?,
    @SerializedName("name") private val _name: String?,
    @SerializedName("description") private val _description: String?,
    @SerializedName("type") private val _type: SearchListDataType?,
    @SerializedName("created_at") private val _created: Date?,
    @SerializedName("start_date") private val _starts: Date?,
    @SerializedName("end_date") private val _ends: Date?,
    @SerializedName("finished_at") val finished: Date?,
    @SerializedName("item_type") private val _itemType: SearchListItemDataType?,
    @SerializedName("items_to_be_found") private val _itemsToBeFound: List<SearchListItemDataModel>?
) {
    val id: String
        get() = _id ?: throw JsonParseException("ID is required")

    val hash: String
        get() = _hash ?: throw JsonParseException("Hash is required")

    val locationId: String
        get() = _locationId ?: throw JsonParseException("Location ID is required")

    val name: String
        get() = _name ?: throw JsonParseException("Name is required")

    val description: String
        get() = _description ?: throw JsonParseException("Description is required")

    /**
     * A missing type is not an error: it maps to UNKNOWN, so validate never fails on this field.
     */
    val type: SearchListDataType
        get() = _type ?: SearchListDataType.UNKNOWN

    val created: Date
        get() = _created ?: throw JsonParseException("Created at date is required")

    val starts: Date
        get() = _starts ?: throw JsonParseException("Start date is required")

    val ends: Date
        get() = _ends ?: throw JsonParseException("End date is required")

    /**
     * Uses the same fallback as type: a null item_type becomes UNKNOWN.
     */
    val itemType: SearchListItemDataType
        get() = _itemType ?: SearchListItemDataType.UNKNOWN

    /**
     * An absent list throws, but an empty JSON array passes and yields an empty list; the entries
     * themselves are not checked here.
     */
    val itemsToBeFound: List<SearchListItemDataModel>
        get() = _itemsToBeFound
            ?: throw JsonParseException("Items to be found list is required")

    /**
     * Each bare getter read is there only for its possible exception; finished is not read because
     * it is declared nullable.
     */
    fun validate(): SearchListItemsResponse {
        id
        hash
        locationId
        name
        description
        type
        created
        starts
        ends
        itemType
        itemsToBeFound

        return this
    }
}
