/*
 * Models each stage of a load as a closed set of states: filters, persisted observations and
 * expected stock, with failure and empty variants, then Done.
 */
package com.galneto.retail.domain.offsite.load

sealed class LoadingStatus {
    object LoadingFilters : LoadingStatus()
    object LoadingFiltersFailed : LoadingStatus()
    object LoadingFiltersWithEmptyWhiteList : LoadingStatus()

    object LoadingPersistedObservations : LoadingStatus()
    object LoadingPersistedObservationsFailed : LoadingStatus()

    object LoadingExpectedStock : LoadingStatus()
    object LoadingExpectedStockFailed : LoadingStatus()
    object LoadingExpectedStockEmpty : LoadingStatus()
    /**
     * The only state carrying data; as a data class, two instances are equal exactly when their
     * percentages match.
     */
    data class ProcessingExpectedStock(val percentage: Int) : LoadingStatus()

    object Done : LoadingStatus()
}
