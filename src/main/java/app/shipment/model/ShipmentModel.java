/*
 * Stores a full shipment record: identifiers, source and destination, description, ptc, seven
 * timestamps, status, type, expected and received counts, and four untyped lists named for
 * expected and received SGTINs and GTIN quantities. As its last step, the constructor builds a
 * ShipmentIdentifier from shipmentId, boxCode and externalRef. That key is left out of equals,
 * hashCode and toString, which cover every other field.
 */
package app.shipment.model;

import kotlin.jvm.internal.Intrinsics;
import shipment.identifier.ShipmentIdentifier;

import java.util.Date;

public final class ShipmentModel {

	/**
	 * This field is not final, yet no method here reassigns it; the constructor reads it at its
	 * end to build shipmentKey.
	 */
	private String shipmentId;
	
	private final String externalRef;
	
	/**
	 * Like shipmentId, this field is not final, is never reassigned here, and feeds shipmentKey
	 * during construction.
	 */
	private String boxCode;
	
	private final String source;
	
	private final String destination;
	
	private final String description;
	
	private final String ptc;
	
	private final Date createdTime;
	
	private final Date recordTime;
	
	private final Date lastModifiedTime;
	
	private final Date readyToShipTime;
	
	private final Date inTransitTime;
	
	private final Date expectedDeliveryTime;
	
	private final Date receivedTime;
	
	private final ShipmentStatus status;
	
	private final String shipmentType;
	
	private final Integer expectedQuantity;
	
	/**
	 * These are raw java.util.List fields, so element types are not checked; the constructor
	 * stores the list reference it is given, and each getter returns that same reference.
	 */
	private final java.util.List expectedSgtins;
	
	private final java.util.List expectedGtinQuantities;
	
	private final Float receivedAccuracy;
	
	private final Integer receivedQuantity;
	
	private final java.util.List receivedSgtins;
	
	private final java.util.List receivedGtinQuantities;
	
	/**
	 * This key is derived rather than passed in, and it takes no part in equals, hashCode or
	 * toString.
	 */
	private final ShipmentIdentifier shipmentKey;

	public ShipmentModel(String shipmentId, String externalRef, String boxCode, String source, String destination, String description, String ptc,
						 Date createdTime, Date recordTime, Date lastModifiedTime, Date readyToShipTime, Date inTransitTime,
						 Date expectedDeliveryTime, Date receivedTime, ShipmentStatus status, String shipmentType, Integer expectedQuantity,
						 java.util.List expectedSgtins, java.util.List expectedGtinQuantities, Float receivedAccuracy, Integer receivedQuantity,
						 java.util.List receivedSgtins, java.util.List receivedGtinQuantities) {
		// Only shipmentId and status go through Intrinsics.checkNotNullParameter. Every other argument may be null and is
		// stored as is.
		Intrinsics.checkNotNullParameter(shipmentId, "shipmentId");
		Intrinsics.checkNotNullParameter(status, "status");

		this.shipmentId = shipmentId;
		this.externalRef = externalRef;
		this.boxCode = boxCode;
		this.source = source;
		this.destination = destination;
		this.description = description;
		this.ptc = ptc;
        this.createdTime = createdTime;
        this.recordTime = recordTime;
        this.lastModifiedTime = lastModifiedTime;
        this.readyToShipTime = readyToShipTime;
        this.inTransitTime = inTransitTime;
        this.expectedDeliveryTime = expectedDeliveryTime;
        this.receivedTime = receivedTime;
		this.status = status;
        this.shipmentType = shipmentType;
        this.expectedQuantity = expectedQuantity;
        this.expectedSgtins = expectedSgtins;
        this.expectedGtinQuantities = expectedGtinQuantities;
        this.receivedAccuracy = receivedAccuracy;
        this.receivedQuantity = receivedQuantity;
        this.receivedSgtins = receivedSgtins;
        this.receivedGtinQuantities = receivedGtinQuantities;
        // This line must stay after shipmentId, boxCode and externalRef are assigned; placed
        // earlier, it would read their default null values instead of the arguments.
        this.shipmentKey = new ShipmentIdentifier(this.shipmentId, this.boxCode, this.externalRef);
	}

	public Date getCreatedTime() {
		return createdTime;
	}

	/**
	 * Returns the stored list itself, so if that list is mutable, changes made through it also
	 * change this model's equals and hashCode results.
	 */
	public java.util.List getExpectedGtinQuantities() {
		return expectedGtinQuantities;
	}

	public ShipmentIdentifier getShipmentKey() {
		return shipmentKey;
	}

	public java.util.List getReceivedGtinQuantities() {
		return receivedGtinQuantities;
	}

	public String getShipmentId() {
		return shipmentId;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof ShipmentModel)) return false;
		
		ShipmentModel other = (ShipmentModel) o;
		// Intrinsics.areEqual treats two nulls as equal, and the list fields compare with
		// List.equals, which checks elements one by one and in order.
		if (!Intrinsics.areEqual(shipmentId, other.shipmentId)) return false;
		if (!Intrinsics.areEqual(externalRef, other.externalRef)) return false;
		if (!Intrinsics.areEqual(boxCode, other.boxCode)) return false;
		if (!Intrinsics.areEqual(source, other.source)) return false;
		if (!Intrinsics.areEqual(destination, other.destination)) return false;
		if (!Intrinsics.areEqual(description, other.description)) return false;
		if (!Intrinsics.areEqual(ptc, other.ptc)) return false;
		if (!Intrinsics.areEqual(createdTime, other.createdTime)) return false;
		if (!Intrinsics.areEqual(recordTime, other.recordTime)) return false;
		if (!Intrinsics.areEqual(lastModifiedTime, other.lastModifiedTime)) return false;
		if (!Intrinsics.areEqual(readyToShipTime, other.readyToShipTime)) return false;
		if (!Intrinsics.areEqual(inTransitTime, other.inTransitTime)) return false;
		if (!Intrinsics.areEqual(expectedDeliveryTime, other.expectedDeliveryTime)) return false;
		if (!Intrinsics.areEqual(receivedTime, other.receivedTime)) return false;
		// status is an enum, so comparing references gives exact equality.
		if (status != other.status) return false;
		if (!Intrinsics.areEqual(shipmentType, other.shipmentType)) return false;
		// The Integer and Float wrappers compare with equals, so a NaN accuracy matches NaN, and
		// 0.0f differs from -0.0f.
		if (!Intrinsics.areEqual(expectedQuantity, other.expectedQuantity)) return false;
		if (!Intrinsics.areEqual(expectedSgtins, other.expectedSgtins)) return false;
		if (!Intrinsics.areEqual(expectedGtinQuantities, other.expectedGtinQuantities)) return false;
		if (!Intrinsics.areEqual(receivedAccuracy, other.receivedAccuracy)) return false;
		if (!Intrinsics.areEqual(receivedQuantity, other.receivedQuantity)) return false;
		if (!Intrinsics.areEqual(receivedSgtins, other.receivedSgtins)) return false;
		if (!Intrinsics.areEqual(receivedGtinQuantities, other.receivedGtinQuantities)) return false;
		return true;
	}

	@Override
	public int hashCode() {
		// shipmentId is hashed without a null guard because the constructor rejects null for it;
		// destination gets a guard here, unlike in JalbeVelModel, because it may be null.
		int result = shipmentId.hashCode();
		result = result * 31 + (externalRef != null ? externalRef.hashCode() : 0);
		result = result * 31 + (boxCode != null ? boxCode.hashCode() : 0);
		result = result * 31 + (source != null ? source.hashCode() : 0);
		result = result * 31 + (destination != null ? destination.hashCode() : 0);
		result = result * 31 + (description != null ? description.hashCode() : 0);
		result = result * 31 + (ptc != null ? ptc.hashCode() : 0);
		result = result * 31 + (createdTime != null ? createdTime.hashCode() : 0);
		result = result * 31 + (recordTime != null ? recordTime.hashCode() : 0);
		result = result * 31 + (lastModifiedTime != null ? lastModifiedTime.hashCode() : 0);
		result = result * 31 + (readyToShipTime != null ? readyToShipTime.hashCode() : 0);
		result = result * 31 + (inTransitTime != null ? inTransitTime.hashCode() : 0);
		result = result * 31 + (expectedDeliveryTime != null ? expectedDeliveryTime.hashCode() : 0);
		result = result * 31 + (receivedTime != null ? receivedTime.hashCode() : 0);
		// An enum's hashCode is based on identity, so hash values for equal models stay the same
		// only within one JVM run.
		result = result * 31 + status.hashCode();
		result = result * 31 + (shipmentType != null ? shipmentType.hashCode() : 0);
		result = result * 31 + (expectedQuantity != null ? expectedQuantity.hashCode() : 0);
		// A list's hashCode is computed from its elements in order, so the same elements in a
		// different order usually give a different hash; a null list adds 0.
		result = result * 31 + (expectedSgtins != null ? expectedSgtins.hashCode() : 0);
		result = result * 31 + (expectedGtinQuantities != null ? expectedGtinQuantities.hashCode() : 0);
		result = result * 31 + (receivedAccuracy != null ? receivedAccuracy.hashCode() : 0);
		result = result * 31 + (receivedQuantity != null ? receivedQuantity.hashCode() : 0);
		result = result * 31 + (receivedSgtins != null ? receivedSgtins.hashCode() : 0);
		result = result * 31 + (receivedGtinQuantities != null ? receivedGtinQuantities.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		// Null fields print as "null" and lists print through their own toString; shipmentKey is
		// not printed.
		return "ShipmentModel(shipmentId=" + shipmentId + ", externalRef=" + externalRef + ", boxCode=" + boxCode + 
				", source=" + source + ", destination=" + destination + ", description=" + description + ", ptc=" + ptc + 
				", createdTime=" + createdTime + ", recordTime=" + recordTime + ", lastModifiedTime=" + lastModifiedTime + 
				", readyToShipTime=" + readyToShipTime + ", inTransitTime=" + inTransitTime + ", expectedDeliveryTime=" + expectedDeliveryTime + 
				", receivedTime=" + receivedTime + ", status=" + status + ", shipmentType=" + shipmentType + ", expectedQuantity=" + expectedQuantity + 
				", expectedSgtins=" + expectedSgtins + ", expectedGtinQuantities=" + expectedGtinQuantities + ", receivedAccuracy=" + receivedAccuracy + 
				", receivedQuantity=" + receivedQuantity + ", receivedSgtins=" + receivedSgtins + ", receivedGtinQuantities=" + receivedGtinQuantities + ")";
	}
}
