/*
 * Converts a received Info message into the domain TeamInfoModel. mapToTeamInfo copies the
 * payload's team fields and splits the payload filter into four separate fields. It also builds
 * one ClientModel per payload client, passing each status through the private mapToCurrentStatus.
 * The caller's clientId is the only input that does not come from the payload.
 */
package com.galneto.retail.domain.count.models

import com.galneto.retail.data.count.ws.messages.Info
import com.galneto.retail.data.count.ws.messages.payloads.CurrentStatus as PayloadCurrentStatus

fun Info.mapToTeamInfo(clientId:String) = TeamInfoModel(
    teamCountId = payload.teamCountId,
    organisationId = payload.organisationId,
    startedAt = payload.startedAt,
    clients = payload.clients.map {client ->
        client.run {
            // isThisUser is true only for the client whose id equals the passed clientId.
            ClientModel(
                id = id,
                deviceName = deviceName,
                emoji = emoji,
                countLocationId = countLocationId,
                currentStatus = currentStatus.mapToCurrentStatus(),
                isOnline = isOnline,
                isThisUser = id == clientId,
                hasCounted = hasCounted
            )
        }
    }.toList(),
    isInactive = payload.isInactive,
    filterType = payload.filter.type,
    filterEntriesPerGroup = payload.filter.filterEntriesPerGroup,
    filterHash = payload.filter.hash,
    filterAuthorClientId = payload.filter.clientId
)

/**
 * The when covers every payload constant, so a new constant fails to compile until it is mapped
 * here.
 */
private fun PayloadCurrentStatus.mapToCurrentStatus () = when (this){
    PayloadCurrentStatus.NOT_COUNTING -> com.galneto.retail.domain.count.models.CurrentStatus.NOT_COUNTING
    PayloadCurrentStatus.COUNTING -> com.galneto.retail.domain.count.models.CurrentStatus.COUNTING
    PayloadCurrentStatus.FINISHED -> com.galneto.retail.domain.count.models.CurrentStatus.FINISHED
}
