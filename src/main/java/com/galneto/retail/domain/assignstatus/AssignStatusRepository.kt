package com.galneto.retail.domain.assignstatus

import app.epc.state.ObservedEpcUri
import com.galneto.retail.domain.assignstatus.model.ItemStatus
import kotlinx.coroutines.flow.Flow

/**
 * Status of a tag as the identify widgets read it: a flow of ItemStatus for one observed EPC URI.
 */
interface AssignStatusRepository {

    fun getCurrentStatus(epcUri: ObservedEpcUri): Flow<ItemStatus>
}
