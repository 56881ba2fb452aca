/*
 * Holds the single store_location_id field sent with a session info request.
 */
package com.galneto.retail.data.count.ws.messages

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RetrieveSessionInfoPayload(@SerializedName("store_location_id") val storeLocationId: String)
