package model

/**
 * State of the article colors widget: Ready while the colors load, Empty when the article has no
 * other colors, Items with the colors to list.
 */
sealed class ArticleColorsWidgetViewState {
    object CountStateReady : ArticleColorsWidgetViewState()
    object CountStateEmpty : ArticleColorsWidgetViewState()
    data class CountStateItems(val items: List<ColorItem>) : ArticleColorsWidgetViewState()
}
