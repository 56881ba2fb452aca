/*
 * Pairs a search list id with its hash.
 */
package com.galneto.retail.domain.searchlists.model

data class SearchListHashModel(
    val id: String,
    val hash: String
)
