/*
 * Holds the ReaderConnected message body; the reader details are exposed as payload but serialized
 * under reader_info, and deviceTime stays reassignable.
 */
package com.galneto.retail.data.count.ws.messages

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.Date

@Keep
data class ReaderConnectedPayload(
    @SerializedName("store_location_id")
    val storeLocationId: String,

    @SerializedName("team_count_id")
    val teamCountId: String,

    @SerializedName("device_time")
    var deviceTime: Date,

    @SerializedName("reader_info")
    val payload: ReaderInfoPayload
)
