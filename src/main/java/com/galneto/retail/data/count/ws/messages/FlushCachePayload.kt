/*
 * Carries the single store location id that Gson writes as store_location_id.
 */
package com.galneto.retail.data.count.ws.messages

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FlushCachePayload(
    @SerializedName("store_location_id") val storeLocationId: String
)
