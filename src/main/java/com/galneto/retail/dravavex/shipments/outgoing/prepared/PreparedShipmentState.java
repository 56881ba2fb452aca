/*
 * Models the prepared-shipment screen as either Idle or Success carrying loaded ShipmentData. The
 * private constructor means only the nested classes can extend it.
 */
package com.galneto.retail.dravavex.shipments.outgoing.prepared;

import java.util.Objects;

import shipmentmodel.ShipmentData;

public abstract class PreparedShipmentState {
    private PreparedShipmentState() {
    }

    public static final class Idle extends PreparedShipmentState {
        /**
         * Idle holds no data, so one shared instance serves every use and can be compared by
         * identity.
         */
        public static final PreparedShipmentState.Idle INSTANCE = new PreparedShipmentState.Idle();

        private Idle() {
            super();
        }
    }

    public static final class Success extends PreparedShipmentState {
        private final ShipmentData model;

        public Success(ShipmentData model) {
            super();
            this.model = model;
        }

        public final ShipmentData getModel() {
            return this.model;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof PreparedShipmentState.Success)) {
                return false;
            } else {
                PreparedShipmentState.Success that = (PreparedShipmentState.Success) other;
                // Equality follows the model through Objects.equals, so two Success values with
                // null models are equal.
                return Objects.equals(this.model, that.model) ? true : false;
            }
        }

        @Override
        public int hashCode() {
            // Unlike equals, this calls model.hashCode directly, so a Success must carry a
            // non-null model before it is hashed.
            return this.model.hashCode();
        }

        @Override
        public String toString() {
            return "Success(model=" + this.model + ")";
        }
    }
}
