/*
 * Sealed set of states for the outgoing shipments overview list; only Success carries data, the
 * shipment list to show.
 */
package com.galneto.retail.dravavex.shipments.outgoing.overview.list.shared

import com.galneto.retail.domain.shipments.outgoing.model.ShipmentModel

/**
 * Defines the various UI state.
 */
sealed class OverviewListViewState {
    object Loading : OverviewListViewState()
    object NoResults : OverviewListViewState()
    object Error : OverviewListViewState()
    data class Success(val overviewList: List<ShipmentModel>) : OverviewListViewState()
}
