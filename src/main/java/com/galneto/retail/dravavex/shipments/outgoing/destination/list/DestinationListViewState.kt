/*
 * Models the four states of the destination list screen; only Success carries data, and the view
 * model posts it only for a non-empty list.
 */
package com.galneto.retail.dravavex.shipments.outgoing.destination.list

import com.galneto.retail.domain.shipments.destination.model.DestinationModel

sealed class DestinationListViewState {
    object Loading : DestinationListViewState()
    object Error : DestinationListViewState()
    object NoResults : DestinationListViewState()

    data class Success(
        val destinations: List<DestinationModel>,
    ) : DestinationListViewState()
}
