package com.galneto.retail.data.count.ws.messages.payloads

import androidx.annotation.Keep
import com.google.gson.JsonParseException
import v5.c_2

/**
 * Every field is nullable so absent keys can be detected; each getter turns null into
 * JsonParseException.
 */
@Keep
data class Client(
        @c_2("client_id")
        private val _id: String?,
        @c_2("device_name")
        private val _deviceName: String?,
        @c_2("emoji")
        private val _emoji: String?,
        @c_2("count_location_id")
        private val _countLocationId: String?,
        @c_2("current_activity")
        private val _currentStatus: CurrentStatus?,
        @c_2("is_online")
        private val _isOnline: Boolean?,
        @c_2("has_counted")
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

    val currentStatus: CurrentStatus
        get() {
            // The message lists the accepted values, e.g. "current_activity has to be one of
            // not_counting, counting, finished".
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
     * Reads each getter only so that the first missing field, in declaration order, throws.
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
