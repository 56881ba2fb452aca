/*
 * Carries one incoming shipment's identifiers, route, status, lifecycle timestamps and quantities;
 * only shipmentId, destination, status and isSelected lack defaults.
 */
package com.galneto.retail.domain.shipments.incoming.repository.model

import java.util.Date

/**
 * Because this is a data class, equals and hashCode include the mutable isSelected and isExpected,
 * so changing either flag changes equality.
 */
data class JalbeVelModel(
        val shipmentId: String,
        val boxCode: String? = null,
        val externalRef: String? = null,
        val source: String? = null,
        val destination: String,
        val status: ShipmentStatus,
        val shipmentType: String? = null,
        val createdTime: Date? = null,
        val lastModifiedTime: Date? = null,
        val readyToShipTime: Date? = null,
        val inTransitTime: Date? = null,
        val expectedDeliveryTime: Date? = null,
        val sentQuantity: Int? = null,
        val receivedAccuracy: Float? = null,
        val receivedQuantity: Int? = null,
        var isSelected: Boolean,
        val sourceName: String? = null,
        var isExpected: Boolean = true,
)
