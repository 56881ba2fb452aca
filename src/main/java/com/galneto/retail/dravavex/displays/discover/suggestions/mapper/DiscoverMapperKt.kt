/*
 * Turns each Quantity of a LocationQuantities into a refill article wrapped in a
 * RefillArticleDecorator, then returns the list sorted by the decorator's own Comparable ordering.
 */
package com.galneto.retail.dravavex.displays.discover.suggestions.mapper

import com.galneto.retail.domain.refill.model.RefillArticleModel
import com.galneto.retail.dravavex.displays.discover.suggestions.model.LocationQuantities
import com.galneto.retail.dravavex.displays.discover.suggestions.model.Quantity
import com.galneto.retail.dravavex.refill.RefillArticleDecorator

fun LocationQuantities.mapToArticle(): List<RefillArticleDecorator> {
    fun toRefillArticle(quantity: Quantity): RefillArticleDecorator {
        val refillArticle = RefillArticleModel(
            quantity.skuCode,
            quantity.gtin,
            0,
            quantity.stockroomQuantity,
            0,
            quantity.refillQuantity,
            quantity.targetQuantity
        )
        val refillArticleDecorator = RefillArticleDecorator(refillArticle)
        // Invoking the size lambda here runs the blocking GTIN lookup once per article on the
        // current thread.
        refillArticleDecorator.size = quantity.size(quantity.gtin)
        return refillArticleDecorator
    }

    // Sorting happens after every decorator has its size set.
    return quantities.map { toRefillArticle(it) }.sorted()
}
