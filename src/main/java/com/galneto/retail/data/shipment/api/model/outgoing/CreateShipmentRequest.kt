/*
 * Describes the JSON body for creating a shipment, mapped by Gson through the serialized names.
 * Calling validate() before sending fails fast with IllegalStateException when source, destination
 * or sent SGTINs are missing or empty.
 */
package com.galneto.retail.data.shipment.api.model.outgoing

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CreateShipmentRequest(
    @SerializedName("id")
    val shipmentId: String?,

    @SerializedName("external_ref")
    val externalRef: String?,

    @SerializedName("source")
    val _source: String?,

    @SerializedName("destination")
    val _destination: String,

    @SerializedName("shipment_type")
    val shipmentType: String?,

    @SerializedName("ptc")
    val lanvaRiaCode: String?,

    @SerializedName("description")
    val description: String?,

    @SerializedName("box_code")
    val boxCode: String?,

    @SerializedName("sent_sgtins")
    private val _sentSgtins: List<String>?,
) {
    /**
     * Null and empty both fail here, so a source of "" throws instead of being sent.
     */
    val source: String
        get() = _source.takeIf { !it.isNullOrEmpty() } ?: error("source is required")

    val destination: String
        get() = _destination.takeIf { it.isNotEmpty() } ?: error("destination is required")

    val sentSgtins: List<String>
        get() = _sentSgtins.takeIf { !it.isNullOrEmpty() } ?: error("sent_sgtins must contain at least one element")

    /**
     * Reads each checked property only so that its getter can throw, then returns the same
     * instance so the call can be chained.
     */
    fun validate(): CreateShipmentRequest {
        source
        destination
        sentSgtins
        return this
    }
}
