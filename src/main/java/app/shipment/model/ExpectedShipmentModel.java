package app.shipment.model;

import Ok.o_2;

/**
 * Represents a shipment entry for a given destination
 */
public final class ExpectedShipmentModel {

	private final String destinationName;

	private final JalbeVelModel jalbeVelModel;

	/**
	 * hashCode dereferences both fields without a guard, so neither argument may be null.
	 */
	public ExpectedShipmentModel(String destinationName, JalbeVelModel jalbeVelModel) {
		o_2.g(destinationName, "destinationName");
		o_2.g(jalbeVelModel, "jalbeVelModel");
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
		if (!o_2.b(destinationName, other.destinationName)) return false;
		if (!o_2.b(jalbeVelModel, other.jalbeVelModel)) return false;
		return true;
	}

	@Override
	public int hashCode() {
		// Includes the notice's own hash, which covers its mutable isExpected flag, so calling
		// setExpected on the held notice changes this value too.
		int result = destinationName.hashCode();
		result = result * 31 + jalbeVelModel.hashCode();
		return result;
	}

	@Override
	public String toString() {
		return "ExpectedShipmentModel(destinationName=" + destinationName + ", jalbeVelModel=" + jalbeVelModel + ")";
	}
}
