package com.galneto.retail.domain.articlesessions.scanneditems

/**
 * Puts the ArticleQuantity for its gtin key, or adds its quantity to the existing entry for that gtin
 */
internal fun MutableMap<String, ArticleQuantity>.putOrAdd(
    articleQuantity: ArticleQuantity,
    timestamp: Long
) {
    // The merged entry keeps the stored details and takes the given timestamp. For example, a
    // stored 2 plus an incoming 3 gives 5. A new gtin stores the incoming entry as is, so its own
    // timestamp wins.
    this[articleQuantity.gtin] = this[articleQuantity.gtin]?.let {
        ArticleQuantity(
            it.gtin,
            it.name,
            it.color,
            it.size,
            it.code,
            it.imageUrl,
            it.quantity + articleQuantity.quantity,
            it.type,
            timestamp
        )
    } ?: articleQuantity
}

/**
 * Removes the entry when its quantity would drop to zero or below, otherwise subtracts the quantity.
 * Returns false if there is no entry for the gtin.
 */
internal fun MutableMap<String, ArticleQuantity>.removeOrSubtract(
    articleQuantity: ArticleQuantity
): Boolean =
    this[articleQuantity.gtin]?.let {
        // Over-removal is clamped: a stored 2 minus an incoming 5 drops the entry instead of
        // keeping -3.
        if (it.quantity - articleQuantity.quantity <= 0) {
            remove(it.gtin)
        } else {
            // subtract the quantity
            ArticleQuantity(
                it.gtin,
                it.name,
                it.color,
                it.size,
                it.code,
                it.imageUrl,
                it.quantity - articleQuantity.quantity,
                it.type,
                articleQuantity.timestamp
            ).also { updatedArticleQuantity ->
                this[articleQuantity.gtin] = updatedArticleQuantity
            }
        }
        // Also true when the entry was removed entirely, not only reduced.
        true
    } ?: kotlin.run {
        false
    }
