package com.galneto.retail.domain.shipments.incoming.count

/**
 * Sealed, so a `when` over these states must cover every subclass.
 */
sealed class LoadingStatus {
    object LoadingFilters : LoadingStatus() // Checking which fields to filter on
    object LoadingFiltersFailed : LoadingStatus() // Checking which fields to filter on
    object DeleteOldShipmentDataFailed : LoadingStatus()
    object LoadingPersistedObservations : LoadingStatus() // Checking which previous observations have been persisted
    object LoadingPersistedObservationsFailed : LoadingStatus() // Checking which previous observations have been persisted
    object LoadingExpectedStock : LoadingStatus() // Loading the expected stock
    object LoadingExpectedStockFailed : LoadingStatus()
    /**
     * The range of percentage is not checked here.
     */
    data class ProcessingExpectedStock(val percentage: Int) : LoadingStatus()
    object NothingToReceiveByScanning : LoadingStatus()
    object Loading : LoadingStatus()
    object Done : LoadingStatus()
}
