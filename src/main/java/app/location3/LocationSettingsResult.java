/*
 * Models the two outcomes of a location-settings check: Success, held as one shared object, and
 * Failed, which wraps the exception that caused it. Both nested types call the marker constructor
 * with null, and that constructor only delegates to the private one.
 */
package app.location3;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class LocationSettingsResult {
    private LocationSettingsResult() {
    }

    public LocationSettingsResult(DefaultConstructorMarker constructorMarker) {
        this();
    }

    /**
     * Compares by its exception alone. Two Failed values holding the same exception object are
     * equal, and so are two holding null. hashCode returns 0 for a null exception to stay
     * consistent with that.
     */
    public static final class Failed extends LocationSettingsResult {
        @Nullable
        private final Exception exception;

        @Nullable
        public final Exception getException() {
            return this.exception;
        }

        @Override
        @NotNull
        public String toString() {
            return "Failed(exception=" + this.exception + ')';
        }

        @Override
        public int hashCode() {
            return this.exception == null ? 0 : this.exception.hashCode();
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Failed)) {
                return false;
            } else {
                Failed otherFailed = (Failed)other;
                return Intrinsics.areEqual(this.exception, otherFailed.exception);
            }
        }

        public Failed(@Nullable Exception exception) {
            super((DefaultConstructorMarker)null);
            this.exception = exception;
        }
    }

    /**
     * The private constructor runs only for instance, so it is the single Success object and
     * identity comparison is enough to recognise it.
     */
    public static final class Success extends LocationSettingsResult {
        @NotNull
        public static final LocationSettingsResult.Success instance = new LocationSettingsResult.Success();

        private Success() {
            super((DefaultConstructorMarker)null);
        }
    }
}
