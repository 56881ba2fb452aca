package com.galneto.retail.data.count.ws.messages.payloads

import androidx.annotation.Keep
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * data class containing the info payload.
 *
 * @param _teamCountId
 *      ID of the team count
 * @param _organisationId
 *      ID of the organisation
 * @param _clients
 *      List of client device clients
 * @param _isInactive
 *      flag indicating if team count is active or not
 * @param _filter
 *      contains information about the active filter
 */
@Keep
data class InfoPayload(
    @SerializedName("team_count_id") private val _teamCountId: String?,
    @SerializedName("organisation_id") private val _organisationId: String?,
    @SerializedName("started_at") val startedAt: Date? = null,
    @SerializedName("clients") private val _clients: List<Client>?,
    @SerializedName("is_inactive") private val _isInactive: Boolean?,
    @SerializedName("filter") private val _filter: FilterPayload?
) {
    /**
     * property with safe _teamCountId getter
     */
    val teamCountId: String
        get() = _teamCountId ?: throw JsonParseException("team_count_id is required!")

    /**
     * property with safe _organisationId getter
     */
    val organisationId: String
        get() = _organisationId ?: throw JsonParseException("organisation_id is required!")

    /**
     * property with safe _clients getter
     */
    val clients: List<Client>
        get() = _clients ?: throw JsonParseException("clients is required!")

    /**
     * property with safe _isInactive getter
     */
    val isInactive: Boolean
        get() = _isInactive ?: throw JsonParseException("is_inactive is required!")

    /**
     * property with safe _filter getter
     */
    val filter: FilterPayload
        get() = _filter ?: throw JsonParseException("filter is required!")

    /**
     * Reads every required getter so a missing field throws JsonParseException here instead of at
     * first use; startedAt is optional and skipped.
     */
    fun validate() {
        teamCountId
        organisationId
        // A missing clients list throws; an empty one passes, and each entry must validate too.
        clients.forEach {
            it.validate()
        }
        isInactive
        // Only presence is checked; the filter's own fields may all be null.
        filter
    }
}
