/*
 * Pairs a list of search list models with the date they were retrieved.
 */
package com.galneto.retail.domain.searchlists.model

import java.util.Date

data class SearchListResult(
    val retrievedOn: Date,
    val searchListModels: List<SearchListModel>
)
