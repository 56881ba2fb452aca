package com.galneto.retail.dravavex.widget.article.prices.model

/**
 * State of the prices widget: Loading until the article is looked up, NoResults when it has no
 * prices, Success with one item per region price.
 */
sealed class BrateTraWidgetViewState {
    object Loading : BrateTraWidgetViewState()
    object NoResults : BrateTraWidgetViewState()
    data class Success(val prices: List<PriceItem>) : BrateTraWidgetViewState()
}
