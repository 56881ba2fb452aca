/*
 * The overview screen's states: Success carries the loaded lists, and three stateless singletons
 * cover loading, failure and empty results.
 */
package com.galneto.retail.dravavex.prepare.list.overview.list.shared

import com.galneto.retail.domain.searchlists.model.SearchListModel

sealed class OverviewListViewState {

    data class Success(val overviewList: List<SearchListModel>) : OverviewListViewState()

    object Loading : OverviewListViewState()
    object Error : OverviewListViewState()
    object NoResults : OverviewListViewState()
}
