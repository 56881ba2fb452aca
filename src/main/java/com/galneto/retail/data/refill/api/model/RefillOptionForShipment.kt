/*
 * Holds one shipment's refill data as Gson parses it. Getters over private nullable fields throw
 * JsonParseException when id, source or last_modified_time is absent. refillQuantity defaults to
 * 0, and the SGTIN and option lists default to empty. externalRef and boxCode are exposed as
 * parsed and may be null, so callers must handle that case themselves.
 */
package com.galneto.retail.data.refill.api.model

import androidx.annotation.Keep
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName

@Keep
data class RefillOptionForShipment(

    @SerializedName("id")
    private val _shipmentId: String?,

    @SerializedName("source")
    private val _source: String?,

    @SerializedName("external_ref")
    val externalRef: String?,

    @SerializedName("box_code")
    val boxCode: String?,

    @SerializedName("last_modified_time")
    private val _lastModifiedTime: String?,

    @SerializedName("received_sgtins")
    private val _receivedSgtins: List<String>?,

    @SerializedName("refill_quantity")
    private val _refillQuantity: Int?,

    @SerializedName("options")
    private val _options: List<RefillOptionAvailability>?
) {
    val shipmentId: String
        get() = _shipmentId ?: throw JsonParseException("Shipment ID is required")

    val source: String
        get() = _source ?: throw JsonParseException("Source is required")

    val lastModifiedTime: String
        get() = _lastModifiedTime ?: throw JsonParseException("Last modified time is required")

    val receivedSgtins: List<String>
        get() = _receivedSgtins ?: emptyList()

    val refillQuantity: Int
        get() = _refillQuantity ?: 0

    val options: List<RefillOptionAvailability>
        get() = _options ?: emptyList()

    /**
     * Reads the three required getters in order, so the first missing one among id, source and
     * last_modified_time throws; an object with all three present is returned unchanged.
     */
    fun validate(): RefillOptionForShipment {
        shipmentId
        source
        lastModifiedTime
        return this
    }
}
