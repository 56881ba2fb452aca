/*
 * Bundles a string-keyed map of ArticleQuantity, one ObservedItemChanges and a timestamp.
 */
package com.galneto.retail.domain.articlesessions.scanneditems

data class ObservedItemUpdate(
    val articleQuantities: Map<String, ArticleQuantity>,
    val changes: ObservedItemChanges,
    val timestamp: Long
)
