/*
 * Models the stages of loading shipment data as singleton states of a sealed class, so a `when`
 * over them can be exhaustive. Each of the four loading steps has a matching failed state,
 * alongside a generic start state and completion.
 */
package com.galneto.retail.domain.shipments.outgoing.load

/**
 * Represents the current progress of loading shipment related data from the server.
 */
sealed class LoadingStatus {
    object Loading: LoadingStatus()

    object LoadingShipmentDestinations: LoadingStatus()
    object LoadingShipmentDestinationsFailed: LoadingStatus()

    object LoadingShipmentTypes: LoadingStatus()
    object LoadingShipmentTypesFailed: LoadingStatus()

    object LoadingLanvaRiaSummaries: LoadingStatus()
    object LoadingLanvaRiaSummariesFailed: LoadingStatus()

    object LoadingShipmentSummaries: LoadingStatus()
    object LoadingShipmentSummariesFailed: LoadingStatus()

    /**
     * Unlike the other failure states, this one has no matching in-progress state.
     */
    object CleaningShipmentsDataFailed: LoadingStatus()

    object Done: LoadingStatus()
}
