/*
 * Holds one outgoing shipment for the domain layer: identifiers, route, timestamps, status and its
 * SGTIN lines, with every field but status nullable. The nested Builder collects values through
 * chained setters and hands them to the constructor in build(). Builder defaults differ from the
 * model's: status UNKNOWN, an empty SGTIN list and false flags, so a built model never has null
 * for sgtins, finished or storedOnServer.
 */
package com.galneto.retail.domain.shipments.outgoing.model

import com.galneto.retail.data.shipment.db.ShipmentIdentifier
import java.util.Date

/**
 * Shipment model, used in the domain layer.
 */
data class ShipmentModel(
    val shipmentId: String?,
    val boxCode: String?,
    val externalRef: String?,
    val source: String?,
    val destination: String?,
    val ptc: String?,
    val description: String?,

    val createdTime: Date?,
    val recordTime: Date?,
    val readyToShipTime: Date?,
    val lastModifiedTime: Date?,
    val inTransitTime: Date?,
    val receivedTime: Date?,
    val expectedDeliveryTime: Date?,
    val status: ShipmentStatus,
    val sgtins: List<ShipmentSgtinModel>?,
    val shipmentType: String?,
    val finished: Boolean?,
    val storedOnServer: Boolean?,
) {
    /**
     * A new ShipmentIdentifier is built from shipmentId, boxCode and externalRef on every read, so
     * it tracks the values of a copy() rather than keeping one stored instance.
     */
    val shipmentIdentifier: ShipmentIdentifier; get() = ShipmentIdentifier(shipmentId, boxCode, externalRef)

    init {
        // The identifier is created once on construction.
        shipmentIdentifier
    }

    /**
     * [ShipmentModel] builder.
     */
    data class Builder(
        var shipmentId: String? = null,
        var boxCode: String? = null,
        var externalRef: String? = null,
        var source: String? = null,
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
        var shipmentType: String? = null,
        var status: ShipmentStatus = ShipmentStatus.UNKNOWN,
        var sgtins: List<ShipmentSgtinModel>? = emptyList(),
        var finished: Boolean = false,
        var storedOnServer: Boolean = false,
    ) {

        /**
         * Each with-method sets one field and returns the same Builder through apply, so calls can
         * be chained in any order before build(); a later call for the same field overwrites an
         * earlier one.
         */
        fun withShipmentId(id: String?) = apply { this.shipmentId = id }

        fun withBoxCode(boxCode: String?) = apply { this.boxCode = boxCode }

        fun withExternalRef(externalRef: String?) = apply { this.externalRef = externalRef }

        fun withPtc(ptc: String?) = apply { this.ptc = ptc }

        fun withFinished(finished: Boolean) = apply { this.finished = finished }

        fun withShipmentType(shipmentType: String?) = apply { this.shipmentType = shipmentType }

        fun withStoredOnServer(storedOnServer: Boolean) = apply { this.storedOnServer = storedOnServer }

        /**
         * From here on the setters take non-null arguments, so these fields can only be cleared by
         * assigning the property directly, unlike the nullable setters above.
         */
        fun withSource(source: String) = apply { this.source = source }

        fun withDestination(destination: String) = apply { this.destination = destination }

        fun withDescription(description: String) = apply { this.description = description }

        fun withCreatedTime(createdTime: Date) = apply { this.createdTime = createdTime }

        fun withRecordTime(recordTime: Date) = apply { this.recordTime = recordTime }

        fun withLastModifiedTime(lastModifiedTime: Date) = apply { this.lastModifiedTime = lastModifiedTime }

        fun withReadyToShipTime(readyToShipTime: Date) = apply { this.readyToShipTime = readyToShipTime }

        fun withInTransitTime(inTransitTime: Date) = apply { this.inTransitTime = inTransitTime }

        fun withExpectedDeliveryTime(expectedDeliveryTime: Date) = apply { this.expectedDeliveryTime = expectedDeliveryTime }

        fun withReceivedTime(receivedTime: Date) = apply { this.receivedTime = receivedTime }

        fun withStatus(status: ShipmentStatus) = apply { this.status = status }

        fun withSgtins(sgtins: List<ShipmentSgtinModel>) = apply { this.sgtins = sgtins }

        /**
         * Arguments are passed by position in the model's declaration order, which differs from
         * the Builder's (for example ptc before description). Many neighbours share a type, so
         * reordering the model's parameters would still compile but swap values.
         */
        fun build() =
            ShipmentModel(shipmentId, boxCode, externalRef, source, destination, ptc, description, createdTime,
                recordTime, readyToShipTime, lastModifiedTime, inTransitTime, receivedTime, expectedDeliveryTime,
                status, sgtins, shipmentType, finished, storedOnServer)
    }
}
