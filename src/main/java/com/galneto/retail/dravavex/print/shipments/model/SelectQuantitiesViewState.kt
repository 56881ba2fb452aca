/*
 * Models the quantity-selection screen's four states: loading, no articles, a loaded item list, or
 * failure.
 */
package com.galneto.retail.dravavex.print.shipments.model

sealed class SelectQuantitiesViewState {

    object Loading : SelectQuantitiesViewState()

    object NoArticles : SelectQuantitiesViewState()

    data class Success(val quadaTiaModelList: List<QuadaTiaListItem>) : SelectQuantitiesViewState()

    object Failed : SelectQuantitiesViewState()

}
