/*
 * Holds the details of one shipment: identifiers, source and destination, status, type, milestone
 * timestamps, sent, received and refill counts, and two flags. Only shipmentId, destination and
 * status are required, and every other field may be null. A second constructor fills in defaults
 * chosen by a bit mask and then delegates to the first. isExpected is the only field that can
 * change after construction, and it takes part in equals and hashCode.
 */
package app.shipment.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class JalbeVelModel {

	/**
	 * Required, like destination and status, so hashCode uses these three without a null guard.
	 */
	private final String shipmentId;
	
	private final String boxCode;
	
	private final String externalRef;
	
	private final String source;
	
	private final String destination;
	
	/**
	 * Required and one of the ShipmentStatus values; equals compares it with != because each enum
	 * constant is a single object.
	 */
	private final ShipmentStatus status;
	
	private final String shipmentType;
	
	private final Date createdTime;
	
	private final Date lastModifiedTime;
	
	private final Date readyToShipTime;
	
	private final Date inTransitTime;

	private final Date expectedDeliveryTime;

	/**
	 * The counts and the accuracy are boxed Integer and Float so they may be null; equals treats
	 * two nulls as equal, and hashCode maps null to 0.
	 */
	private final Integer sentQuantity;

	private final Float receivedAccuracy;

	private final Integer receivedQuantity;

	private final String sourceName;

	private final Integer refillQuantity;

	/**
	 * No setter exists, so only the constructor assigns isSelected, and the default-argument
	 * constructor always passes the given value through.
	 */
	private boolean isSelected;

	/**
	 * Can be changed through setExpected, and because it is part of equals and hashCode, changing
	 * it changes both results for this instance.
	 */
	private boolean isExpected;

	public JalbeVelModel(String shipmentId, String boxCode, String externalRef, String source, String destination, ShipmentStatus status,
							   String shipmentType, Date createdTime, Date lastModifiedTime, Date readyToShipTime, Date inTransitTime,
							   Date expectedDeliveryTime, Integer sentQuantity, Float receivedAccuracy, Integer receivedQuantity,
							   String sourceName, Integer refillQuantity, boolean isSelected, boolean isExpected) {
		// Each of these checks throws when a required argument is null, before any field is
		// assigned, so the constructor never returns a partly built object.
		Intrinsics.checkNotNullParameter(shipmentId, "shipmentId");
		Intrinsics.checkNotNullParameter(destination, "destination");
		Intrinsics.checkNotNullParameter(status, "status");

		this.shipmentId = shipmentId;
		this.boxCode = boxCode;
		this.externalRef = externalRef;
		this.source = source;
		this.destination = destination;
		this.status = status;
        this.shipmentType = shipmentType;
        this.createdTime = createdTime;
        this.lastModifiedTime = lastModifiedTime;
        this.readyToShipTime = readyToShipTime;
        this.inTransitTime = inTransitTime;
        this.expectedDeliveryTime = expectedDeliveryTime;
        this.sentQuantity = sentQuantity;
        this.receivedAccuracy = receivedAccuracy;
        this.receivedQuantity = receivedQuantity;
        this.sourceName = sourceName;
		this.refillQuantity = refillQuantity;
		this.isSelected = isSelected;
		this.isExpected = isExpected;
	}

	/**
	 * Default-argument form. Each set bit in mask, counted from bit 0 as the first parameter,
	 * replaces that parameter with its default and ignores the value passed. For example, mask = 6
	 * (bits 1 and 2) sets boxCode and externalRef to null.
	 */
	public JalbeVelModel(String shipmentId, String boxCode, String externalRef, String source, String destination, ShipmentStatus status,
							   String shipmentType, Date createdTime, Date lastModifiedTime, Date readyToShipTime, Date inTransitTime,
							   Date expectedDeliveryTime, Integer sentQuantity, Float receivedAccuracy, Integer receivedQuantity,
							   String sourceName, Integer refillQuantity, boolean isSelected, boolean isExpected, int mask, DefaultConstructorMarker defaultConstructorMarker) {
		// Bits 0, 4, 5 and 17 are never tested, so shipmentId, destination, status and isSelected
		// always pass through as given, and the delegated constructor still rejects null for the
		// first three. Bit 18 sets isExpected to true rather than null: mask = 262144 with
		// isExpected false yields true, while mask = 0 keeps every value passed in.
		this(
				shipmentId,
				(mask & 2) != 0 ? null : boxCode,
				(mask & 4) != 0 ? null : externalRef,
				(mask & 8) != 0 ? null : source,
				destination,
				status,
				(mask & 64) != 0 ? null : shipmentType,
				(mask & 128) != 0 ? null : createdTime,
				(mask & 256) != 0 ? null : lastModifiedTime,
				(mask & 512) != 0 ? null : readyToShipTime,
				(mask & 1024) != 0 ? null : inTransitTime,
				(mask & 2048) != 0 ? null : expectedDeliveryTime,
				(mask & 4096) != 0 ? null : sentQuantity,
				(mask & 8192) != 0 ? null : receivedAccuracy,
				(mask & 16384) != 0 ? null : receivedQuantity,
				(mask & 32768) != 0 ? null : sourceName,
				(mask & 65536) != 0 ? null : refillQuantity,
				isSelected,
				(mask & 262144) != 0 ? true : isExpected
		);
	}

	public String getBoxCode() {
		return boxCode;
	}

	public Date getCreatedTime() {
		return createdTime;
	}
	
	public String getDestination() {
		return destination;
	}
	
	public Date getExpectedDeliveryTime() {
		return expectedDeliveryTime;
	}
	
	public String getExternalRef() {
		return externalRef;
	}
	
	public Date getInTransitTime() {
		return inTransitTime;
	}
	
	public Date getLastModifiedTime() {
		return lastModifiedTime;
	}
	
	public Date getReadyToShipTime() {
		return readyToShipTime;
	}
	
	public Float getReceivedAccuracy() {
		return receivedAccuracy;
	}
	
	public Integer getReceivedQuantity() {
		return receivedQuantity;
	}

	public Integer getRefillQuantity() {
		return refillQuantity;
	}

	public Integer getSentQuantity() {
		return sentQuantity;
	}

	public String getShipmentId() {
		return shipmentId;
	}
	
	public String getShipmentType() {
		return shipmentType;
	}
	
	public String getSource() {
		return source;
	}
	
	public String getSourceName() {
		return sourceName;
	}
	
	public ShipmentStatus getStatus() {
		return status;
	}

	public boolean isExpected() {
		return isExpected;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setExpected(boolean isExpected) {
		this.isExpected = isExpected;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof JalbeVelModel)) return false;
		
		JalbeVelModel other = (JalbeVelModel) o;
		// Intrinsics.areEqual handles null: two nulls count as equal, a null against a value does
		// not, and the method returns at the first field that differs.
		if (!Intrinsics.areEqual(shipmentId, other.shipmentId)) return false;
		if (!Intrinsics.areEqual(boxCode, other.boxCode)) return false;
		if (!Intrinsics.areEqual(externalRef, other.externalRef)) return false;
		if (!Intrinsics.areEqual(source, other.source)) return false;
		if (!Intrinsics.areEqual(destination, other.destination)) return false;
		if (status != other.status) return false;
		if (!Intrinsics.areEqual(shipmentType, other.shipmentType)) return false;
		// Date.equals compares the millisecond values of the two dates.
		if (!Intrinsics.areEqual(createdTime, other.createdTime)) return false;
		if (!Intrinsics.areEqual(lastModifiedTime, other.lastModifiedTime)) return false;
		if (!Intrinsics.areEqual(readyToShipTime, other.readyToShipTime)) return false;
		if (!Intrinsics.areEqual(inTransitTime, other.inTransitTime)) return false;
		if (!Intrinsics.areEqual(expectedDeliveryTime, other.expectedDeliveryTime)) return false;
		if (!Intrinsics.areEqual(sentQuantity, other.sentQuantity)) return false;
		// Float.equals compares bit patterns, so NaN equals NaN and 0.0f does not equal -0.0f,
		// unlike == on primitive floats.
		if (!Intrinsics.areEqual(receivedAccuracy, other.receivedAccuracy)) return false;
		if (!Intrinsics.areEqual(receivedQuantity, other.receivedQuantity)) return false;
		if (!Intrinsics.areEqual(sourceName, other.sourceName)) return false;
		if (!Intrinsics.areEqual(refillQuantity, other.refillQuantity)) return false;
		if (isSelected != other.isSelected) return false;
		if (isExpected != other.isExpected) return false;
		return true;
	}

	@Override
	public int hashCode() {
		// Each field is folded in declaration order as result * 31 plus the field's hash, with 0
		// for a null optional field. For example, a shipmentId hash h and a null boxCode give h *
		// 31 + 0 before externalRef is added. Overflow wraps around as int arithmetic does.
		int result = shipmentId.hashCode();
		result = result * 31 + (boxCode != null ? boxCode.hashCode() : 0);
		result = result * 31 + (externalRef != null ? externalRef.hashCode() : 0);
		result = result * 31 + (source != null ? source.hashCode() : 0);
		result = result * 31 + destination.hashCode();
		// An enum's hashCode is based on identity, so equal models give the same hash within one
		// JVM run but may give different hashes in another run.
		result = result * 31 + status.hashCode();
		result = result * 31 + (shipmentType != null ? shipmentType.hashCode() : 0);
		result = result * 31 + (createdTime != null ? createdTime.hashCode() : 0);
		result = result * 31 + (lastModifiedTime != null ? lastModifiedTime.hashCode() : 0);
		result = result * 31 + (readyToShipTime != null ? readyToShipTime.hashCode() : 0);
		result = result * 31 + (inTransitTime != null ? inTransitTime.hashCode() : 0);
		result = result * 31 + (expectedDeliveryTime != null ? expectedDeliveryTime.hashCode() : 0);
		result = result * 31 + (sentQuantity != null ? sentQuantity.hashCode() : 0);
		result = result * 31 + (receivedAccuracy != null ? receivedAccuracy.hashCode() : 0);
		result = result * 31 + (receivedQuantity != null ? receivedQuantity.hashCode() : 0);
		result = result * 31 + (sourceName != null ? sourceName.hashCode() : 0);
		result = result * 31 + (refillQuantity != null ? refillQuantity.hashCode() : 0);
		// Boolean.hashCode gives 1231 for true and 1237 for false, so each flag always changes the
		// result.
		result = result * 31 + Boolean.hashCode(isSelected);
		result = result * 31 + Boolean.hashCode(isExpected);
		return result;
	}
	
	@Override
	public String toString() {
		// String concatenation prints null fields as "null".
		return "JalbeVelModel(shipmentId=" + shipmentId + ", boxCode=" + boxCode + ", externalRef=" + externalRef + 
				", source=" + source + ", destination=" + destination + ", status=" + status + ", shipmentType=" + shipmentType + 
				", createdTime=" + createdTime + ", lastModifiedTime=" + lastModifiedTime + ", readyToShipTime=" + readyToShipTime + 
				", inTransitTime=" + inTransitTime + ", expectedDeliveryTime=" + expectedDeliveryTime + ", sentQuantity=" + sentQuantity + 
				", receivedAccuracy=" + receivedAccuracy + ", receivedQuantity=" + receivedQuantity + ", sourceName=" + sourceName + 
				", refillQuantity=" + refillQuantity + ", isSelected=" + isSelected + ", isExpected=" + isExpected + ")";
	}
}
