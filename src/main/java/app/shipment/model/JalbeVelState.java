/*
 * Models a two-way state: IsUnexpected carries the ExpectedShipmentModel it concerns, while
 * IsExpected carries nothing and exists as one shared instance. The private JalbeVelState
 * constructor means only classes nested inside JalbeVelState can extend it, and just these two are
 * declared.
 */
package app.shipment.model;

import kotlin.jvm.internal.Intrinsics;

public abstract class JalbeVelState {

	private JalbeVelState() {}

	public static final class IsUnexpected extends JalbeVelState {
		
		private final ExpectedShipmentModel shipment;

		public IsUnexpected(ExpectedShipmentModel shipment) {
			Intrinsics.checkNotNullParameter(shipment, "shipment");
			this.shipment = shipment;
		}

		public ExpectedShipmentModel getShipment() {
			return shipment;
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (!(o instanceof IsUnexpected)) return false;
			
			IsUnexpected other = (IsUnexpected) o;
			if (!Intrinsics.areEqual(shipment, other.shipment)) return false;
			return true;
		}

		@Override
		public int hashCode() {
			return shipment.hashCode();
		}

		@Override
		public String toString() {
			return "IsUnexpected(shipment=" + shipment + ")";
		}
	}

	public static final class IsExpected extends JalbeVelState {
		
		/**
		 * IsExpected has a private constructor and does not override equals, so INSTANCE is its
		 * only object and comparisons use identity.
		 */
		public static final IsExpected INSTANCE = new IsExpected();

		private IsExpected() {}
		
		
	}
}
