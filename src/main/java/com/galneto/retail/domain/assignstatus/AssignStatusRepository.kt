package com.galneto.retail.domain.assignstatus

import app.epc.state.ObservedEpcUri
import com.galneto.retail.domain.assignstatus.model.AssignableStatusType
import com.galneto.retail.domain.assignstatus.model.ItemStatus
import kotlinx.coroutines.flow.Flow

/**
 * Status of a tag as the identify widgets read it: a flow of ItemStatus for one observed EPC URI.
 */
interface AssignStatusRepository {

    fun getCurrentStatus(epcUri: ObservedEpcUri): Flow<ItemStatus>

    /**
     * Makes every open status flow load its tag's status again.
     */
    fun requestRefresh()

    /**
     * Gives the item the status at the location; throws AssignStatusException when it can't be
     * sent or the backend refuses it.
     */
    suspend fun applyStatusForItem(locationId: String, epcUri: String, status: AssignableStatusType)

    /**
     * Takes the status off the item at the location; throws AssignStatusException as above.
     */
    suspend fun releaseStatusForItem(locationId: String, epcUri: String, status: AssignableStatusType)
}
