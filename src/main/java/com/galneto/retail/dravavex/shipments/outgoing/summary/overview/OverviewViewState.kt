/*
 * Represents the overview screen as loading, failed, or success carrying its model.
 */
package com.galneto.retail.dravavex.shipments.outgoing.summary.overview

sealed class OverviewViewState {
    object Loading : OverviewViewState()

    object Failed : OverviewViewState()

    data class Success(val model: OverviewModel) : OverviewViewState()
}
