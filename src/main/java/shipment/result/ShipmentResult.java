/*
 * Models the outcome of a shipment operation with four nested variants: the Loading and Idle
 * singletons, Error holding a ShipmentException, and Success holding a list of models. Error and
 * Success compare, hash and print by their single field, so results with equal contents are equal,
 * while the singletons compare by identity. The variants reach the private no-argument constructor
 * through the public one that takes a DefaultConstructorMarker, which they call with null.
 */
package shipment.result;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.galneto.retail.domain.shipments.outgoing.ShipmentException;

import java.util.List;

public abstract class ShipmentResult {
    public static final class Loading extends ShipmentResult {
        public static final Loading INSTANCE = new Loading();

        private Loading() {
            super(null);
        }
    }

    public static final class Idle extends ShipmentResult {
        public static final Idle INSTANCE = new Idle();

        private Idle() {
            super(null);
        }
    }

    public static final class Error extends ShipmentResult {
        private final ShipmentException exception;

        /**
         * A null exception is rejected here, so hashCode can call it without a null check.
         */
        public Error(ShipmentException exception) {
            super(null);
            Intrinsics.checkNotNullParameter(exception, "exception");
            this.exception = exception;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Error)) {
                return false;
            }
            Error error = (Error) other;
            // Intrinsics.areEqual is null-safe and defers to ShipmentException.equals for the
            // comparison.
            if (Intrinsics.areEqual(this.exception, error.exception)) {
                return true;
            }
            return false;
        }

        public int hashCode() {
            return this.exception.hashCode();
        }

        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Error(exception=");
            stringBuilder.append(this.exception);
            stringBuilder.append(")");
            return stringBuilder.toString();
        }
    }

    public static final class Success extends ShipmentResult {
        private final List<?> lanvaRiaModels;

        public Success(List<?> lanvaRiaModels) {
            super(null);
            Intrinsics.checkNotNullParameter(lanvaRiaModels, "lanvaRiaModels");
            // The list is kept as passed, not copied, so later changes to it show in the getter,
            // equals and hashCode.
            this.lanvaRiaModels = lanvaRiaModels;
        }

        public final List<?> getLanvaRiaModels() {
            return this.lanvaRiaModels;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Success)) {
                return false;
            }
            Success success = (Success) other;
            if (Intrinsics.areEqual(this.lanvaRiaModels, success.lanvaRiaModels)) {
                return true;
            }
            return false;
        }

        public int hashCode() {
            // Uses List.hashCode, so lists with equal elements in the same order hash alike.
            return this.lanvaRiaModels.hashCode();
        }

        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Success(lanvaRiaModels=");
            stringBuilder.append(this.lanvaRiaModels);
            stringBuilder.append(")");
            return stringBuilder.toString();
        }
    }

    private ShipmentResult() {
    }

    /**
     * The marker is ignored; the argument only selects this constructor.
     */
    public ShipmentResult(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
