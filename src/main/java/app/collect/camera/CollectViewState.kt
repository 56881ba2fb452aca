package app.collect.camera

import app.collect.model.ArticleQuantity

/**
 * Immutable state of the collect camera screen. Every change produces a new instance through copy;
 * the default state shows the helper with nothing collected yet.
 */
data class CollectViewState(
    val showHelper: Boolean = true,
    val itemCount: Int = 0,
    val epcUri: String? = null,
    val article: ArticleQuantity? = null,
    val didIncrement: Boolean = false,
    val notification: ItemAddState? = null,
)
