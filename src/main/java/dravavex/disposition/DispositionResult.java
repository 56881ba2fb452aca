/*
 * Result type for a disposition lookup, with four variants. Success carries a required EPCIS
 * disposition and a nullable date and location. Empty, Failed and Idle are singletons with no
 * data, so callers match them by identity or by type. The base constructor is private, so only the
 * nested classes can extend it directly.
 */
package dravavex.disposition;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.galneto.retail.dravavex.domain.model.EPCIS;

public abstract class DispositionResult {
    /**
     * Public entry that ignores its marker argument and delegates to the private constructor.
     */
    public DispositionResult(final DefaultConstructorMarker marker) {
        this();
    }

    private DispositionResult() {
    }

    /**
     * Value variant: equals and hashCode cover all three fields, and date and location may be
     * null.
     */
    public static final class Success extends DispositionResult {
        private final EPCIS.Disposition disposition;
        private final String date;
        private final String location;

        public final EPCIS.Disposition getDisposition() {
            return this.disposition;
        }

        public final String getDate() {
            return this.date;
        }

        public final String getLocation() {
            return this.location;
        }

        public Success(final EPCIS.Disposition disposition, final String date, final String location) {
            Intrinsics.checkNotNullParameter(disposition, "disposition");
            this.disposition = disposition;
            this.date = date;
            this.location = location;
        }

        @Override
        public boolean equals(final Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Success)) {
                return false;
            }
            final Success success = (Success)other;
            // The disposition is compared with ==, and the strings with the null-tolerant
            // areEqual.
            return this.disposition == success.disposition && Intrinsics.areEqual(this.date, success.date) && Intrinsics.areEqual(this.location, success.location);
        }

        @Override
        public int hashCode() {
            int result = this.disposition.hashCode();
            // A null date or location contributes 0. For example, a null date and a null location
            // give disposition.hashCode() * 961.
            result = result * 31 + ((this.date == null) ? 0 : this.date.hashCode());
            result = result * 31 + ((this.location == null) ? 0 : this.location.hashCode());
            return result;
        }

        @Override
        public String toString() {
            return "Success(disposition=" + this.disposition + ", date=" + this.date + ", location=" + this.location + ')';
        }
    }

    /**
     * Empty, Failed and Idle each hold one eagerly created instance and have no fields or equals
     * override.
     */
    public static final class Empty extends DispositionResult {
        public static final Empty INSTANCE;

        private Empty() {
        }

        static {
            INSTANCE = new Empty();
        }
    }

    public static final class Failed extends DispositionResult {
        public static final Failed INSTANCE;

        private Failed() {
        }

        static {
            INSTANCE = new Failed();
        }
    }

    public static final class Idle extends DispositionResult {
        public static final Idle INSTANCE;

        private Idle() {
        }

        static {
            INSTANCE = new Idle();
        }
    }
}
