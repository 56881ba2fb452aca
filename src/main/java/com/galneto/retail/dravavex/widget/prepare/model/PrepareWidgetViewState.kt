/*
 * Lists the states the prepare widget can show: loading, no results, a list of items, or a
 * search-list failure with its exception.
 */
package com.galneto.retail.dravavex.widget.prepare.model

import com.galneto.retail.domain.searchlists.SearchListException

sealed class PrepareWidgetViewState {
    object Loading : PrepareWidgetViewState()
    object NoResults : PrepareWidgetViewState()
    data class Success(val items: List<ItemModel>) : PrepareWidgetViewState()
    data class Error(val exception: SearchListException) : PrepareWidgetViewState()
}
