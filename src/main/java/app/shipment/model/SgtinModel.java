/*
 * Pairs an SGTIN string with a GTIN string as an immutable value. It has no getters, so the two
 * fields are reached only through equals, hashCode and toString.
 */
package app.shipment.model;

import kotlin.jvm.internal.Intrinsics;

public final class SgtinModel {

	private final String sgtin;
	
	private final String gtin;

	public SgtinModel(String sgtin, String gtin) {
		Intrinsics.checkNotNullParameter(sgtin, "sgtin");
		Intrinsics.checkNotNullParameter(gtin, "gtin");
		this.sgtin = sgtin;
		this.gtin = gtin;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof SgtinModel)) return false;
		
		SgtinModel other = (SgtinModel) o;
		if (!Intrinsics.areEqual(sgtin, other.sgtin)) return false;
		if (!Intrinsics.areEqual(gtin, other.gtin)) return false;
		return true;
	}

	@Override
	public int hashCode() {
		// The constructor rejects null for both fields, so no guard is needed; an sgtin hash h1
		// and a gtin hash h2 give 31 * h1 + h2.
		int result = sgtin.hashCode();
		result = result * 31 + gtin.hashCode();
		return result;
	}

	@Override
	public String toString() {
		return "SgtinModel(sgtin=" + sgtin + ", gtin=" + gtin + ")";
	}
}
