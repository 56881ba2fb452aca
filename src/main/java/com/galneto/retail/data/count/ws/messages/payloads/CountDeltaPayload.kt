package com.galneto.retail.data.count.ws.messages.payloads

import androidx.annotation.Keep
import com.google.gson.JsonParseException
import v5.c_2

@Keep
data class CountDeltaPayload(
        @c_2("team_count_id")
        private val _teamCountId: String?,
        @c_2("from_version")
        private val _fromVersion: Int?,
        @c_2("to_version")
        private val _toVersion: Int?,
        @c_2("server_version")
        private val _serverVersion: Int?,
        @c_2("location_deltas")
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
     * Throws on the first missing field; the versions are only checked for presence, never
     * compared with each other.
     */
    fun validate() {
        teamCountId
        fromVersion
        toVersion
        serverVersion

        // An empty list passes; each LocationDelta is validated, so one bad entry fails the whole
        // payload.
        locationDeltas.forEach { it.validate() }
    }
}
