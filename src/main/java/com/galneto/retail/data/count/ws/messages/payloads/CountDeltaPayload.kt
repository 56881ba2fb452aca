/*
 * Carries a batch of location changes for one team count, tagged with the versions it moves
 * between and the server's version. Like the other payloads, nullable backing fields are unwrapped
 * by getters that throw JsonParseException when a field is absent. validate checks the scalar
 * fields first, then asks each LocationDelta to validate itself.
 */
package com.galneto.retail.data.count.ws.messages.payloads

import androidx.annotation.Keep
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName

@Keep
data class CountDeltaPayload(
        @SerializedName("team_count_id")
        private val _teamCountId: String?,
        @SerializedName("from_version")
        private val _fromVersion: Int?,
        @SerializedName("to_version")
        private val _toVersion: Int?,
        @SerializedName("server_version")
        private val _serverVersion: Int?,
        @SerializedName("location_deltas")
        private val _locationDeltas: List<LocationDelta>?
) {

    val teamCountId: String
        get() {
            return _teamCountId ?: throw JsonParseException("team_count_id is not present!")
        }

    val fromVersion: Int
        get() {
            return _fromVersion ?: throw JsonParseException("from_version is not present!")
        }

    val toVersion: Int
        get() {
            return _toVersion ?: throw JsonParseException("to_version is not present!")
        }

    val serverVersion: Int
        get() {
            return _serverVersion ?: throw JsonParseException("server_version is not present!")
        }

    val locationDeltas: List<LocationDelta>
        get() {
            return _locationDeltas ?: throw JsonParseException("location_deltas is not present!")
        }

    /**
     * Validation goes through the list but not the versions' relation to each other; an empty
     * location_deltas list passes, while a missing one throws.
     */
    fun validate() {
        teamCountId
        fromVersion
        toVersion
        serverVersion

        locationDeltas.forEach { it.validate() }
    }
}
