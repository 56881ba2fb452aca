/*
 * Holds the body of a Hello message; Gson uses the SerializedName keys, and deviceTime is the only
 * field that can be reassigned after construction.
 */
package com.galneto.retail.data.count.ws.messages

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.galneto.retail.data.count.ws.messages.payloads.DeviceInfoPayload
import java.util.Date

@Keep
data class HelloPayload(
    @SerializedName("store_location_id")
    val storeLocationId: String,

    @SerializedName("device_name")
    val deviceName: String,

    @SerializedName("device_time")
    var deviceTime: Date,

    @SerializedName("device_info")
    val deviceInfo: DeviceInfoPayload
)
