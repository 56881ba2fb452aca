/*
 * One filter change as posted: time, new hash, team count and the authoring client.
 */
package com.galneto.retail.domain.count.teamcount

import com.galneto.retail.domain.count.models.ClientModel

data class FilterChangedModel(
    val eventTime: Long,
    val filterHash: String?,
    val teamCountId: String,
    val changedBy: ClientModel
)
