/*
 * Pairs a destination name with a JalbeVelModel as an immutable value, and rejects null for either
 * in the constructor so that equals, hashCode and toString can use both fields without null
 * checks.
 */
package app.shipment.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * Represents a shipment entry for a given destination
 */
public final class ExpectedShipmentModel {

	private final String destinationName;

	private final JalbeVelModel jalbeVelModel;

	public ExpectedShipmentModel(String destinationName, JalbeVelModel jalbeVelModel) {
		Intrinsics.checkNotNullParameter(destinationName, "destinationName");
		Intrinsics.checkNotNullParameter(jalbeVelModel, "jalbeVelModel");
		this.destinationName = destinationName;
		this.jalbeVelModel = jalbeVelModel;
	}

	/**
	 * Returns the destination name for this ExpectedShipment
	 * @return a [String] name
	 */
	public String getDestinationName() {
		return destinationName;
	}

	/**
	 * Returns the JalbeVelModel from this ExpectedShipment
	 * @return a [JalbeVelModel]
	 */
	public JalbeVelModel getJalbeVelModel() {
		return jalbeVelModel;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof ExpectedShipmentModel)) return false;
		
		ExpectedShipmentModel other = (ExpectedShipmentModel) o;
		// Intrinsics.areEqual compares with equals, so two instances match only when both names
		// and both JalbeVelModels are equal, and the latter depends on every JalbeVelModel field,
		// including its mutable isExpected flag.
		if (!Intrinsics.areEqual(destinationName, other.destinationName)) return false;
		if (!Intrinsics.areEqual(jalbeVelModel, other.jalbeVelModel)) return false;
		return true;
	}

	@Override
	public int hashCode() {
		// Both fields are non-null, so no null guard is needed here, and the result is 31 times
		// the name's hash plus the model's hash.
		int result = destinationName.hashCode();
		result = result * 31 + jalbeVelModel.hashCode();
		return result;
	}

	@Override
	public String toString() {
		return "ExpectedShipmentModel(destinationName=" + destinationName + ", jalbeVelModel=" + jalbeVelModel + ")";
	}
}
