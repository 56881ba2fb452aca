/*
 * Result of loading take-off suggestions. Success carries the suggestion list, and Empty is a
 * shared singleton for the no-result case. The nested subclasses reach the private constructor
 * through the marker constructor with super(null).
 */
package app.takeoff.display;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public abstract class TakeOffSuggestionsState {

    private TakeOffSuggestionsState() {
    }

    public TakeOffSuggestionsState(final DefaultConstructorMarker $constructor_marker) {
        this();
    }

    public static final class Success extends TakeOffSuggestionsState {

        private final List takeOffSuggestions;

        public Success(final List takeOffSuggestions) {
            super(null);
            Intrinsics.checkNotNullParameter(takeOffSuggestions, "takeOffSuggestions");
            this.takeOffSuggestions = takeOffSuggestions;
        }

        public final List getTakeOffSuggestions() {
            return this.takeOffSuggestions;
        }

        @Override
        public boolean equals(final Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Success)) {
                return false;
            }

            final Success that = (Success) other;

            // Equality is by list contents through equals, so two distinct states built from equal
            // lists compare equal.
            if (!Intrinsics.areEqual(this.takeOffSuggestions, that.takeOffSuggestions)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            return this.takeOffSuggestions.hashCode();
        }

        @Override
        public String toString() {
            return "Success(takeOffSuggestions=" + this.takeOffSuggestions + ')';
        }
    }

    /**
     * Empty defines no equals and so compares by identity, which works because its private
     * constructor leaves INSTANCE as the only instance.
     */
    public static final class Empty extends TakeOffSuggestionsState {

        public static final Empty INSTANCE = new Empty();

        private Empty() {
            super(null);
        }
    }
}
