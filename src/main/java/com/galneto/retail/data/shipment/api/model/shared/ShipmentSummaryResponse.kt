/*
 * Holds a shipment summary that Gson fills from JSON, with id, destination, creation time and
 * status kept in nullable private fields behind getters. Calling validate after parsing reads each
 * required getter, so a missing value surfaces as a JsonParseException.
 */
package com.galneto.retail.data.shipment.api.model.shared

import androidx.annotation.Keep
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName
import com.galneto.retail.data.shipment.shared.model.ShipmentStatusData
import java.util.Date

/**
 * Kept from code shrinking so the fields Gson fills by reflection stay in place.
 */
@Keep
data class ShipmentSummaryResponse (

    @SerializedName("id")
    private val _id: String?,

    @SerializedName("box_code")
    val boxCode: String?,

    @SerializedName("external_ref")
    val externalRef: String?,

    @SerializedName("source")
    val source: String?,

    @SerializedName("destination")
    private val _destination: String?,

    @SerializedName("shipment_type")
    val shipmentType: String?,

    @SerializedName("created_time")
    private val _createdTime: Date?,

    @SerializedName("ready_to_ship_time")
    val readyToShipTime: Date?,

    @SerializedName("last_modified_time")
    val lastModifiedTime: Date?,

    @SerializedName("in_transit_time")
    val inTransitTime: Date?,

    @SerializedName("expected_delivery_time")
    val expectedDeliveryTime: Date?,

    @SerializedName("status")
    private val _status: ShipmentStatusData?,

    @SerializedName("sent_quantity")
    val sentQuantity: Int?,

    @SerializedName("received_accuracy")
    val receivedAccuracy: Float?,

    @SerializedName("received_quantity")
    val receivedQuantity: Int?,
    @SerializedName("refill_quantity")
    val refillQuantity: Int? = null
) {
    @Throws(JsonParseException::class)
    fun validate(): ShipmentSummaryResponse {
        // throws an exception if required fields are missing
        id
        destination
        createdTime
        status
        // Returns the same instance so validation can be chained onto the parse result.
        return this
    }

    /**
     * Throws on every read while the value is absent, so skipping validate only delays the
     * exception.
     */
    val createdTime get() = _createdTime ?: throw JsonParseException("Creation date is required")
    val destination get() = _destination ?: throw JsonParseException("Destination is required")
    /**
     * A missing status becomes UNKNOWN instead of failing, so validate accepts it.
     */
    val status get() = _status ?: ShipmentStatusData.UNKNOWN
    val id get() = _id ?: throw JsonParseException("Shipment ID is required")
}
