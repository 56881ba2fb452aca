/*
 * Gson model of EPC observations for one count location, keyed by EPC string with Short values;
 * both getters throw JsonParseException when their field is missing.
 */
package com.galneto.retail.data.count.ws.messages.payloads

import androidx.annotation.Keep
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName

@Keep
data class LocationDelta(
    @SerializedName("count_location_id") private val _countLocationId: String?,
    @SerializedName("epc_observations") private val _epcObservations: Map<String, Short>?
) {

    companion object {
        const val REMOVED = "REMOVED"
    }

    /**
     * Property with safe _countLocationId getter
     */
    val countLocationId: String
        get() = _countLocationId ?: throw JsonParseException("count_location_id is not present!")

    /**
     * Property with safe _epcObservations getter
     */
    val epcObservations: Map<String, Short>
        get() = _epcObservations ?: throw JsonParseException("epc_observations is not present!")

    /**
     * Reads both required properties so that a missing field fails here with JsonParseException
     * rather than at a later access.
     */
    fun validate() {
        countLocationId
        epcObservations
    }
}
