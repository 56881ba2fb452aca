/*
 * Mutable holder pairing a list of search article items with a count.
 */
package com.galneto.retail.dravavex.articlelookup.list.widget.searcharticles

data class SearchArticlesModel(
    var articleItems: List<SearchArticlesItem>,
    var articleSize: Int
)
