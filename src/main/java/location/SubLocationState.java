/*
 * Models the states a sub-location list can be in: empty, failed, loading, or loaded with a list
 * of ListItemModel entries. The three data-less states are single shared instances with private
 * constructors, so callers compare them by reference. Only Success carries data and defines value
 * equality over its list.
 */
package location;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public abstract class SubLocationState {

    public static final class Empty extends SubLocationState {

        /**
         * The only Empty instance; it keeps Object's identity equals, so a reference check is the
         * correct test.
         */
        public static final Empty instance = new Empty();

        private Empty() {
            super(null);
        }
    }

    public static final class Failure extends SubLocationState {

        public static final Failure instance = new Failure();

        private Failure() {
            super(null);
        }
    }

    public static final class Loading extends SubLocationState {

        public static final Loading instance = new Loading();

        private Loading() {
            super(null);
        }
    }

    public static final class Success extends SubLocationState {

        private final List<ListItemModel> subLocations;

        public Success(List<ListItemModel> subLocations) {
            super(null);
            Intrinsics.checkNotNullParameter(subLocations, "subLocations");
            // The list is stored as given, so later changes to it by the caller show through
            // getSubLocations.
            this.subLocations = subLocations;
        }

        public final List<ListItemModel> getSubLocations() {
            return this.subLocations;
        }

        public int hashCode() {
            return this.subLocations.hashCode();
        }

        public String toString() {
            return "Success(subLocations=" + this.subLocations + ")";
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Success)) {
                return false;
            }
            Success success = (Success) other;
            // Two Success states are equal when their lists are equal element by element, as
            // decided by ListItemModel.equals.
            return Intrinsics.areEqual(this.subLocations, success.subLocations);
        }
    }

    private SubLocationState() {
    }

    /**
     * Ignores its marker argument and only chains to the private constructor; the nested states
     * pass null.
     */
    public SubLocationState(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
