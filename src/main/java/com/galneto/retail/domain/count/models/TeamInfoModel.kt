/*
 * Domain snapshot of a team count. mapToTeamInfo passes every field, so the defaults apply only to
 * other constructors.
 */
package com.galneto.retail.domain.count.models

import com.galneto.retail.data.count.ws.messages.payloads.FilterType

import java.util.Date

data class TeamInfoModel(
    val teamCountId: String,
    val organisationId: String,
    val startedAt: Date? = null,
    val clients: List<ClientModel>,
    val isInactive: Boolean,
    val filterType: FilterType = FilterType.NONE,
    val filterEntriesPerGroup: Map<String, List<String>>? = null,
    val filterHash: String? = null,
    val filterAuthorClientId: String? = null
)
