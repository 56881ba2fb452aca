/*
 * Bundles observed items with the search usage state reported alongside them.
 */
package com.galneto.retail.domain.search.observation

data class SearchResultModel(
    val searchResultList: List<ObservationModel>,
    val searchUsageStatusChanged: SearchUsageState
)
