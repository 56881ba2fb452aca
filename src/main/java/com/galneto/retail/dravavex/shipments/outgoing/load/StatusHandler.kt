/*
 * Maps each coordinator LoadingStatus onto the load view model: progress statuses become an
 * indeterminate state with a message, failures become a failed state, and Done fires the done
 * event.
 */
package com.galneto.retail.dravavex.shipments.outgoing.load

import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.domain.shipments.outgoing.load.LoadingStatus
import com.galneto.retail.dravavex.R

/**
 * Implementing the function type lets an instance be wrapped directly by StatusObserver.
 */
internal class StatusHandler(private val model: LoadViewModel) : (LoadingStatus?) -> Unit {
    override fun invoke(loadingStatus: LoadingStatus?) {
        onStatusChanged(loadingStatus)
    }

    fun onStatusChanged(loadingStatus: LoadingStatus?) {
        // For example, LoadingShipmentTypesFailed posts Failed with the shipment types failure
        // string, replacing the indeterminate state on loadingState. LanvaRia summaries use the
        // parcel template strings, and a cleaning failure shows the generic unknown error.
        when (loadingStatus) {
            is LoadingStatus.Loading ->
                model.postIndeterminate(R.string.general_loading_general)

            is LoadingStatus.LoadingShipmentDestinations ->
                model.postIndeterminate(R.string.shipments_loading_shipment_destinations)
            is LoadingStatus.LoadingShipmentDestinationsFailed ->
                model.postFailure(R.string.shipments_loading_shipment_destinations_failed)

            is LoadingStatus.LoadingShipmentTypes ->
                model.postIndeterminate(R.string.shipments_loading_shipment_types)
            is LoadingStatus.LoadingShipmentTypesFailed ->
                model.postFailure(R.string.shipments_loading_shipment_types_failed)

            is LoadingStatus.LoadingLanvaRiaSummaries ->
                model.postIndeterminate(R.string.shipments_loading_parcel_templates)
            is LoadingStatus.LoadingLanvaRiaSummariesFailed ->
                model.postFailure(R.string.shipments_loading_parcel_templates_failed)

            is LoadingStatus.LoadingShipmentSummaries ->
                model.postIndeterminate(R.string.shipments_loading_shipments)
            is LoadingStatus.LoadingShipmentSummariesFailed ->
                model.postFailure(R.string.shipments_loading_shipments_failed)
            is LoadingStatus.CleaningShipmentsDataFailed ->
                model.postFailure(R.string.general_unknown_error)

            is LoadingStatus.Done -> (model.onLoadingDoneEvent as SingleLiveEvent<Unit>).call()

            else -> Unit
        }
    }
}
