/*
 * Defines the closed set of states for the assign-status screen, so a when over them can be
 * exhaustive without an else branch.
 */
package com.galneto.retail.dravavex.identify.assignstatus.model

import com.galneto.retail.domain.assignstatus.model.AssignableStatusType

sealed class AssignStatusViewState {

    /**
     * Loading and NoStatus hold no data, so a single object each is enough.
     */
    object Loading : AssignStatusViewState()

    object NoStatus : AssignStatusViewState()

    data class Assignable(val epcUri: String) : AssignStatusViewState()

    data class Releasable(
        val epcUri: String,
        val currentStatus: AssignableStatusType
    ) : AssignStatusViewState()

    data class Selected(val selectedStatus: AssignableStatusType) : AssignStatusViewState()
}
