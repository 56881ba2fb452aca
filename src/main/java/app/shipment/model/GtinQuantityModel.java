/*
 * Holds a GTIN string and an integer quantity as an immutable value. Two instances are equal when
 * their GTINs and their quantities are equal, and the hash combines both fields with a factor of
 * 31.
 */
package app.shipment.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * A model to represent a quantity of a GTIN
 */
public final class GtinQuantityModel {

	private final String gtin;
	
	private final int quantity;

	public GtinQuantityModel(String gtin, int quantity) {
		Intrinsics.checkNotNullParameter(gtin, "gtin");
		this.gtin = gtin;
		// There is no range check, so zero and negative quantities are stored as given.
		this.quantity = quantity;
	}

	public String getGtin() {
		return gtin;
	}

	public int getQuantity() {
		return quantity;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof GtinQuantityModel)) return false;
		
		GtinQuantityModel other = (GtinQuantityModel) o;
		if (!Intrinsics.areEqual(gtin, other.gtin)) return false;
		if (quantity != other.quantity) return false;
		return true;
	}

	@Override
	public int hashCode() {
		int result = gtin.hashCode();
		result = result * 31 + Integer.hashCode(quantity);
		return result;
	}

	@Override
	public String toString() {
		return "GtinQuantityModel(gtin=" + gtin + ", quantity=" + quantity + ")";
	}
}
