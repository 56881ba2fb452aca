/*
 * Closed set of startup states, so a when over them can be exhaustive: six objects (progress, four
 * failures, done) and one class that carries a percentage.
 */
package com.galneto.retail.domain.displays.discover.load

/**
 * The states LoadingCoordinator posts while the Discover feature starts up.
 */
sealed class LoadingStatus {
    object Loading : LoadingStatus()

    object LoadingFailedNoStockrooms : LoadingStatus()
    object LoadingFailedNoSalesFloors : LoadingStatus()
    object LoadingFailedNoSuggestions : LoadingStatus()
    object LoadingDiscoverSuggestionsFailed : LoadingStatus()

    data class LoadingDiscoverSuggestions(val percentage: Int) : LoadingStatus()

    object Done : LoadingStatus()
}
