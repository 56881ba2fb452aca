/*
 * Maps a Gson-parsed destination entry; validate() rejects a missing location with
 * JsonParseException, while name and address may stay null.
 */
package com.galneto.retail.data.shipment.api.model.outgoing

import androidx.annotation.Keep
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName
import com.galneto.retail.data.shipment.shared.model.outgoing.StoreAddressDataModel
import com.galneto.retail.data.shipment.shared.model.outgoing.StoreDataType

@Keep
data class DestinationResponse(
    @SerializedName("location")
    private val _locationId: String?,

    @SerializedName("store_type")
    private val _storeType: StoreDataType?,

    @SerializedName("name")
    val name: String?,

    @SerializedName("address")
    val address: StoreAddressDataModel?,
) {
    val locationId: String
        get() = _locationId ?: throw JsonParseException("Location ID is required")

    /**
     * A missing store type falls back to UNKNOWN, so reading this property inside validate() can
     * never throw.
     */
    val storeType: StoreDataType
        get() = _storeType ?: StoreDataType.UNKNOWN

    fun validate(): DestinationResponse {
        locationId
        storeType
        return this
    }
}
