/*
 * Statuses a search-list load reports: Done, a list-loading step, three processing steps that
 * carry a percentage, and four failures.
 */
package com.galneto.retail.domain.searchlists.loading.searchlist

sealed class LoadingSearchListStatus {

    object Done : LoadingSearchListStatus()

    object ProcessingLoadingList: LoadingSearchListStatus()
    /**
     * The percentage is stored as given; no range is enforced here.
     */
    data class ProcessingSearchListItems(val percentage: Int): LoadingSearchListStatus()
    data class ProcessingPersistedReads(val percentage: Int): LoadingSearchListStatus()
    data class ProcessingExpectedStock(val percentage: Int) : LoadingSearchListStatus()

    /**
     * These four are the statuses that isFailure matches, so Done is not emitted after them.
     */
    object FailedLoadingList : LoadingSearchListStatus()
    object FailedLoadingPersistedReads : LoadingSearchListStatus()
    object FailedLoadingExpectedStock : LoadingSearchListStatus()
    object UnknownError : LoadingSearchListStatus()

}
