/*
 * Holds one EPC's state at a location: its raw disposition, its assigned status and the timestamp
 * as text.
 */
package com.galneto.retail.domain.assignstatus.model

import com.galneto.retail.dravavex.domain.model.EPCIS

data class CurrentStatus(
    val epcUri: String,
    val locationId: String,
    val currentDisposition: EPCIS.Disposition,
    val currentAssignedStatus: AssignableStatusType,
    val timestamp: String,
)
