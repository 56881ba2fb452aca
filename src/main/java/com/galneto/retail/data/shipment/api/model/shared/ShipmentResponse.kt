/*
 * Holds one shipment record as Gson parses it from JSON, with every field nullable so absent keys
 * parse without error. The required fields (id, destination, created and last-modified times) are
 * private and read through getters that throw JsonParseException when the value is null. Status
 * instead falls back to UNKNOWN. Callers run validate() after parsing so a missing required field
 * fails at once rather than at first use.
 */
package com.galneto.retail.data.shipment.api.model.shared

import androidx.annotation.Keep
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName
import com.galneto.retail.data.shipment.shared.model.ShipmentStatusData
import java.util.Date

@Keep
data class ShipmentResponse(
    @SerializedName("id")
    private val _id: String?,
    @SerializedName("external_ref")
    val externalRef: String?,
    @SerializedName("box_code")
    val boxCode: String?,
    @SerializedName("source")
    val source: String?,
    @SerializedName("destination")
    private val _destination: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("ptc")
    val ptc: String?,
    @SerializedName("created_time")
    private val _createdTime: Date?,
    @SerializedName("record_time")
    val recordTime: Date?,
    @SerializedName("last_modified_time")
    private val _lastModifiedTime: Date?,
    @SerializedName("ready_to_ship_time")
    val readyToShipTime: Date?,
    @SerializedName("in_transit_time")
    val inTransitTime: Date?,
    @SerializedName("expected_delivery_time")
    val expectedDeliveryTime: Date?,
    @SerializedName("received_time")
    val receivedTime: Date?,
    @SerializedName("status")
    private val _status: ShipmentStatusData?,
    @SerializedName("sent_sgtins")
    val sentSgtins: List<String>?,
    @SerializedName("sent_gtin_quantities")
    val sentGtinQuantities: List<GtinQuantityApiModel>?,
    @SerializedName("shipment_type")
    val shipmentType: String?,
    @SerializedName("received_accuracy")
    val receivedAccuracy: Float?,
    @SerializedName("sent_quantity")
    val sentQuantity: Int?,
    @SerializedName("received_quantity")
    val receivedQuantity: Int?,
    @SerializedName("received_gtin_quantities")
    val receivedGtinQuantities: List<GtinQuantityApiModel>?,
    @SerializedName("received_sgtins")
    val receivedSgtins: List<String>?,
) {

    /**
     * Non-null views of required fields; reading one throws
     * an exception if we received null for the value.
     */
    val id: String
        get() = _id ?: throw JsonParseException("Shipment ID is required")

    // Same throw-on-null pattern as id; the source field gets no such check.
    val destination: String
        get() = _destination ?: throw JsonParseException("Destination is required")

    // Only created and last-modified times are required; the other timestamps stay nullable as
    // parsed.
    val createdTime: Date
        get() = _createdTime ?: throw JsonParseException("Creation date is required")

    val lastModifiedTime: Date
        get() = _lastModifiedTime ?: throw JsonParseException("Last modified date is required")

    // Never throws: a null status maps to UNKNOWN, so a missing status is not treated as a parse
    // error.
    val status: ShipmentStatusData
        get() = _status ?: ShipmentStatusData.UNKNOWN

    // Reads every required field so a missing one throws here.
    fun validate(): ShipmentResponse {
        id
        destination
        createdTime
        // Reading status cannot throw, so this line never fails validation.
        status
        lastModifiedTime
        // Returning the same instance lets a caller chain it, as in parsing a response and then
        // calling validate() on it.
        return this
    }
}
