/*
 * Represents a suggestion-list result as one of three nested final subclasses: Initial, a
 * payload-free singleton; Success, which holds a GardaVioListModel; or Failed, which holds a
 * GardaVioException. A value is told apart with instanceof checks, and the model is read from
 * Success through getModel.
 */
package app.gardavio;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.galneto.retail.domain.displays.compliance.GardaVioException;

public abstract class GardaVioResult {

    public static final class Failed extends GardaVioResult {
        private final GardaVioException exception;

        public Failed(GardaVioException exception) {
            super(null);
            Intrinsics.checkNotNullParameter(exception, "exception");
            this.exception = exception;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Two failures are equal only when their exceptions are equal under the exception's
            // own equals.
            if ((obj instanceof Failed) && Intrinsics.areEqual(this.exception, ((Failed) obj).exception)) {
                return true;
            }
            return false;
        }

        public int hashCode() {
            return this.exception.hashCode();
        }

        public String toString() {
            return "Failed(exception=" + this.exception + ')';
        }
    }

    public static final class Initial extends GardaVioResult {
        /**
         * This is the single shared instance, and Initial has no equals override, so comparisons
         * against it rely on identity. That holds because the constructor is private.
         */
        public static final Initial INSTANCE = new Initial();

        private Initial() {
            super(null);
        }
    }

    public static final class Success extends GardaVioResult {
        private final GardaVioListModel model;

        public Success(GardaVioListModel model) {
            super(null);
            Intrinsics.checkNotNullParameter(model, "model");
            this.model = model;
        }

        public final GardaVioListModel getModel() {
            return this.model;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if ((obj instanceof Success) && Intrinsics.areEqual(this.model, ((Success) obj).model)) {
                return true;
            }
            return false;
        }

        public int hashCode() {
            return this.model.hashCode();
        }

        public String toString() {
            return "Success(model=" + this.model + ')';
        }
    }

    /**
     * The subclasses call this with null; the marker argument is ignored and only delegates to the
     * private constructor.
     */
    public GardaVioResult(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    private GardaVioResult() {
    }
}
