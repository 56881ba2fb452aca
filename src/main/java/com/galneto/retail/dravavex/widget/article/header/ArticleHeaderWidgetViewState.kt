package com.galneto.retail.dravavex.widget.article.header

/**
 * What the article header shows: a loading row, the code that found no article, or the article.
 */
sealed class ArticleHeaderWidgetViewState(val articleDescription: String?) {
    object Loading : ArticleHeaderWidgetViewState(null)
    class NoResults(code: String) : ArticleHeaderWidgetViewState(code)
    class Success(description: String?) : ArticleHeaderWidgetViewState(description)
}
