package com.galneto.retail.dravavex.shipments.outgoing.templates.list

import com.galneto.retail.domain.shipments.lanvaria.model.LanvaRiaModel
import com.galneto.retail.domain.shipments.outgoing.ShipmentException

/**
 * Loading is the initial state. start() posts Success only with a non-empty list.
 */
sealed class LanvaRiaListViewState {
    object Loading : LanvaRiaListViewState()
    object NoResults : LanvaRiaListViewState()

    data class Error(
        val exception: ShipmentException,
    ) : LanvaRiaListViewState()

    data class Success(
        val lanvaRiaModels: List<LanvaRiaModel>,
    ) : LanvaRiaListViewState()
}
