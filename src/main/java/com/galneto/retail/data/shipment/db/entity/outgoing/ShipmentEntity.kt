/*
 * Holds one outgoing shipment record as a mutable data class, with a nested builder that assembles
 * one step by step. Callers chain the builder's with-methods, then call build, which passes every
 * builder field to the constructor. The three identifying fields are combined into a
 * ShipmentIdentifier on demand rather than stored.
 */
package com.galneto.retail.data.shipment.db.entity.outgoing

import androidx.annotation.Keep
import com.galneto.retail.data.shipment.shared.model.ShipmentStatusData
import shipment.identifier.ShipmentIdentifier
import java.util.Date

@Keep
data class ShipmentEntity(var shipmentId: String?,
													var boxCode: String?,
													var externalRef: String?,
													var source: String,
													var destination: String?,
													var description: String?,
													var status: ShipmentStatusData,
													var shipmentType: String?,
													var ptcName: String?,
													var createdTime: Date?,
													var recordTime: Date?,
													var lastModifiedTime: Date?,
													var readyToShipTime: Date?,
													var inTransitTime: Date?,
													var expectedDeliveryTime: Date?,
													var receivedTime: Date?,
													var finished: Boolean = false,
													var storedOnServer: Boolean = false) {

	/**
	 * Built fresh on each read from the current shipmentId, boxCode and externalRef, so it
	 * reflects later changes to those vars.
	 */
	val shipmentIdentifier: ShipmentIdentifier
		get() = ShipmentIdentifier(shipmentId, boxCode, externalRef)

																/**
																 * Declared in the body, so the generated equals,
																 * hashCode, toString and copy ignore it, and build
																 * always leaves it at zero.
																 */
																var id: Long = 0

	/**
	 * Defaults give an empty source and UNKNOWN status; shipmentId, description, the later
	 * timestamps and both flags can only be set through these constructor parameters.
	 */
	@SuppressWarnings("PMD.UnnecessaryConstructor")
	data class Builder(private var shipmentId: String? = null,
																	 private var boxCode: String? = null,
																	 private var externalRef: String? = null,
																	 private var source: String = "",
																	 private var destination: String? = null,
																	 private var description: String? = null,
																	 private var status: ShipmentStatusData = ShipmentStatusData.UNKNOWN,
																	 private var shipmentType: String? = null,
																	 private var ptcName: String? = null,
																	 private var createdTime: Date? = null,
																	 private var recordTime: Date? = null,
																	 private var lastModifiedTime: Date? = null,
																	 private var readyToShipTime: Date? = null,
																	 private var inTransitTime: Date? = null,
																	 private var expectedDeliveryTime: Date? = null,
																	 private var receivedTime: Date? = null,
																	 private var finished: Boolean = false,
																	 private var storedOnServer: Boolean = false) {

		/**
		 * Arguments must follow the entity constructor's order; neighbouring ones share types, so
		 * a swap would still compile.
		 */
		fun build() = ShipmentEntity(shipmentId, boxCode, externalRef, source, destination, description, status, shipmentType, ptcName, createdTime, recordTime, lastModifiedTime, readyToShipTime, inTransitTime, expectedDeliveryTime, receivedTime, finished, storedOnServer)

		/**
		 * Each with-method returns this builder through apply, allowing chains such as
		 * Builder().withBoxCode(code).withStatus(status).build().
		 */
		fun withBoxCode(boxCode: String) = apply { this.boxCode = boxCode }

		fun withExternalRef(externalRef: String) = apply { this.externalRef = externalRef }

		fun withSource(source: String) = apply { this.source = source }

		fun withDestination(destination: String?) = apply { this.destination = destination }

		fun withStatus(status: ShipmentStatusData) = apply { this.status = status }

		fun withShipmentType(shipmentType: String?) = apply { this.shipmentType = shipmentType }

		fun withPtcName(ptcName: String?) = apply { this.ptcName = ptcName }

		fun withCreatedTime(createdTime: Date) = apply { this.createdTime = createdTime }

	}
}
