/*
 * A closed set of three states, loading, success and no results, as singletons with no data.
 */
package com.galneto.retail.dravavex.widget.article.barcodes.model

sealed class ArticleBarcodesWidgetViewState {
    object Loading : ArticleBarcodesWidgetViewState()
    object Success : ArticleBarcodesWidgetViewState()
    object NoResults : ArticleBarcodesWidgetViewState()
}
