/*
 * Holds one client's state as Gson deserializes it, with every JSON field stored as a nullable
 * private value. Each public property unwraps its backing field and throws JsonParseException when
 * it is null, so a missing field only fails when that property is read. validate reads all seven
 * properties at once, so a caller that runs it right after parsing finds every later read already
 * succeeds.
 */
package com.galneto.retail.data.count.ws.messages.payloads

import androidx.annotation.Keep
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName

@Keep
data class Client(
        @SerializedName("client_id")
        private val _id: String?,
        @SerializedName("device_name")
        private val _deviceName: String?,
        @SerializedName("emoji")
        private val _emoji: String?,
        @SerializedName("count_location_id")
        private val _countLocationId: String?,
        @SerializedName("current_activity")
        private val _currentStatus: CurrentStatus?,
        @SerializedName("is_online")
        private val _isOnline: Boolean?,
        @SerializedName("has_counted")
        private val _hasCounted: Boolean?
) {

    val id: String
        get() {
            return _id ?: throw JsonParseException("client_id is required!")
        }

    val deviceName: String
        get() {
            return _deviceName ?: throw JsonParseException("device_name is required!")
        }

    val emoji: String
        get() {
            return _emoji ?: throw JsonParseException("emoji is required!")
        }

    val countLocationId: String
        get() {
            return _countLocationId ?: throw JsonParseException("count_location_id is required!")
        }

    /**
     * Gson turns an unrecognised enum string into null, so this message lists the allowed values:
     * "current_activity has to be one of not_counting, counting, finished".
     */
    val currentStatus: CurrentStatus
        get() {
            return _currentStatus ?: throw JsonParseException("current_activity has to be one of "
                    + CurrentStatus.values().joinToString { it.value }
            )
        }

    val isOnline: Boolean
        get() {
            return _isOnline ?: throw JsonParseException("is_online is required!")
        }

    val hasCounted: Boolean
        get() {
            return _hasCounted ?: throw JsonParseException("has_counted is required!")
        }

    /**
     * Reads each property in order; the first null field throws and stops the check, so one call
     * reports at most one missing field.
     */
    fun validate() {
        id
        deviceName
        emoji
        countLocationId
        currentStatus
        isOnline
        hasCounted
    }
}
