/*
 * Incoming shipment-receipt request carrying a location, ids, a received-time string and SGTINs,
 * read from JSON by Gson.
 */
package com.galneto.retail.data.shipment.api.model.incoming

import androidx.annotation.Keep
import unpack.ShipmentRequest
import com.google.gson.annotations.SerializedName

@Keep
data class PriraLorRequest(
    /** the location we are receiving shipments at */
    @SerializedName("location") val locationId: String,
    @SerializedName("ids") val ids: List<String>,
    @SerializedName("received_time") val receivedTime: String,
    @SerializedName("sgtins") val sgtins: List<String>,

    ) : ShipmentRequest {

    /**
     * Checks only location and received time for emptiness; empty ids or sgtins pass, and it is
     * not run on construction, so callers must invoke it.
     */
    fun validate() {
        require(locationId.isNotEmpty()) { "location cannot be empty" }
        require(receivedTime.isNotEmpty()) { "received_time cannot be empty" }
    }
}
