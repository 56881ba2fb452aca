/*
 * Holds one search list as an immutable value: identifiers, location, name, type, creation and
 * schedule dates, an optional finish date, and its items.
 */
package com.galneto.retail.domain.searchlists.model

import java.util.Date

data class SearchListModel(
    val id: String,
    val hash: String,
    val locationId: String,
    val name: String,
    val description: String,
    val type: SearchListType,
    val created: Date,
    val starts: Date,
    val ends: Date,
    val finished: Date?,
    val itemType: SearchListItemType,
    val itemsToBeFound: List<SearchListItemModel>,
    val filteredExpectedItemCount: Int = 0
)
