/*
 * Holds one incoming shipment record: identifiers, route and description text, lifecycle
 * timestamps, a status, and expected versus received item counts, item lists and per-GTIN
 * quantities. ShipmentModel is the value itself, and its nested Builder collects the same fields
 * through chained setters before build turns them into a model. A ShipmentIdentifier is derived
 * from the shipment id, box code and external reference whenever a model is constructed.
 */
package com.galneto.retail.domain.shipments.incoming.repository.model

import com.galneto.retail.data.shipment.db.ShipmentIdentifier
import java.util.Date

/**
 * Only the constructor parameters take part in the generated equals, hashCode, toString and copy,
 * so identifier, declared in the body, is left out of them.
 */
data class ShipmentModel(
    var shipmentId: String,
    val externalRef: String?,
    var boxCode: String?,
    val source: String?,
    val destination: String?,
    val description: String?,
    val ptc: String?,
    val createdTime: Date?,
    val recordTime: Date?,
    val lastModifiedTime: Date?,
    val readyToShipTime: Date?,
    val inTransitTime: Date?,
    val expectedDeliveryTime: Date?,
    val receivedTime: Date?,
    val status: ShipmentStatus,
    val shipmentType: String?,
    val expectedQuantity: Int?,
    val expectedSgtins: List<SgtinModel>?,
    val expectedGtinQuantities: List<GtinQuantityModel>?,
    val receivedAccuracy: Float?,
    val receivedQuantity: Int?,
    val receivedSgtins: List<SgtinModel>?,
    val receivedGtinQuantities: List<GtinQuantityModel>?
) {

    /**
     * Computed once from the constructor arguments, so assigning a new shipmentId or boxCode to an
     * existing model leaves identifier holding the old values; copy() goes through the constructor
     * and so derives a fresh one.
     */
    val identifier: ShipmentIdentifier = ShipmentIdentifier(shipmentId, boxCode, externalRef)

    /**
     * Every field but shipmentId has a default, so a builder can start from the id alone:
     * Builder("S1").build() gives a model with source "", status UNKNOWN and every other field
     * null.
     */
    data class Builder(
        var shipmentId: String,
        var externalRef: String? = null,
        var boxCode: String? = null,
        var source: String = "",
        var destination: String? = null,
        var description: String? = null,
        var ptc: String? = null,
        var createdTime: Date? = null,
        var recordTime: Date? = null,
        var lastModifiedTime: Date? = null,
        var readyToShipTime: Date? = null,
        var inTransitTime: Date? = null,
        var expectedDeliveryTime: Date? = null,
        var receivedTime: Date? = null,
        var status: ShipmentStatus = ShipmentStatus.UNKNOWN,
        var shipmentType: String? = null,
        var expectedQuantity: Int? = null,
        var expectedSgtins: List<SgtinModel>? = null,
        var expectedGtinQuantities: List<GtinQuantityModel>? = null,
        var receivedAccuracy: Float? = null,
        var receivedQuantity: Int? = null,
        var receivedSgtins: List<SgtinModel>? = null,
        var receivedGtinQuantities: List<GtinQuantityModel>? = null
    ) {

        // Each with method assigns one field and returns this same builder through apply, so calls
        // chain and the last call for a field wins.
        fun withShipmentId(shipmentId: String) = apply { this.shipmentId = shipmentId }
        fun withExternalRef(externalRef: String?) = apply { this.externalRef = externalRef }
        fun withBoxCode(boxCode: String?) = apply { this.boxCode = boxCode }
        fun withSource(source: String) = apply { this.source = source }
        // This and several setters below take non-null arguments, so they cannot reset a field to
        // null; assigning the builder's public property directly can.
        fun withDestination(destination: String) = apply { this.destination = destination }
        fun withDescription(description: String) = apply { this.description = description }
        fun withPtc(ptc: String) = apply { this.ptc = ptc }
        fun withCreatedTime(createdTime: Date) = apply { this.createdTime = createdTime }
        fun withRecordTime(recordTime: Date) = apply { this.recordTime = recordTime }
        fun withLastModifiedTime(lastModifiedTime: Date) = apply { this.lastModifiedTime = lastModifiedTime }
        fun withReadyToShipTime(readyToShipTime: Date) = apply { this.readyToShipTime = readyToShipTime }
        fun withInTransitTime(inTransitTime: Date) = apply { this.inTransitTime = inTransitTime }
        fun withExpectedDeliveryTime(expectedDeliveryTime: Date) = apply { this.expectedDeliveryTime = expectedDeliveryTime }
        fun withReceivedTime(receivedTime: Date) = apply { this.receivedTime = receivedTime }
        fun withStatus(status: ShipmentStatus) = apply { this.status = status }
        fun withShipmentType(shipmentType: String) = apply { this.shipmentType = shipmentType }
        fun withExpectedQuantity(expectedQuantity: Int?) = apply { this.expectedQuantity = expectedQuantity }
        fun withExpectedSgtins(sgtins: List<SgtinModel>?) = apply { this.expectedSgtins = sgtins }
        fun withExpectedGtinQuantities(gtinQuantity: List<GtinQuantityModel>?) = apply { this.expectedGtinQuantities = gtinQuantity }
        fun withReceivedAccuracy(receivedAccuracy: Float?) = apply { this.receivedAccuracy = receivedAccuracy }
        fun withReceivedQuantity(receivedQuantity: Int?) = apply { this.receivedQuantity = receivedQuantity }
        fun withReceivedSgtins(receivedSgtins: List<SgtinModel>?) = apply { this.receivedSgtins = receivedSgtins }
        fun withReceivedGtinQuantities(receivedGtinQuantities: List<GtinQuantityModel>?) = apply { this.receivedGtinQuantities = receivedGtinQuantities }

        // Arguments are passed by position in the constructor's order, and many neighbours share
        // the type String? or Date?, so reordering either parameter list would misplace values
        // without a compile error. Lists are passed as given, so the model holds the same list
        // objects the builder held.
        fun build(): ShipmentModel = ShipmentModel(
            shipmentId,
            externalRef,
            boxCode,
            source,
            destination,
            description,
            ptc,
            createdTime,
            recordTime,
            lastModifiedTime,
            readyToShipTime,
            inTransitTime,
            expectedDeliveryTime,
            receivedTime,
            status,
            shipmentType,
            expectedQuantity,
            expectedSgtins,
            expectedGtinQuantities,
            receivedAccuracy,
            receivedQuantity,
            receivedSgtins,
            receivedGtinQuantities
        )
    }
}
