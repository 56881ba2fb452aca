/*
 * Models what the location bar selects: either one location id or a pair of from and to ids. Both
 * subclasses are value types whose equals, hashCode and toString use only their ids, and a Single
 * never equals a FromTo even when the ids match.
 */
package locationbar;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class LocationSelection {

    public static final class Single extends LocationSelection {
        private final String locationId;

        public Single(String locationId) {
            super(null);
            // A null locationId throws here, so Single always holds a non-null id and can hash it
            // without a null check.
            Intrinsics.checkNotNullParameter(locationId, "locationId");
            this.locationId = locationId;
        }

        public final String getLocationId() {
            return this.locationId;
        }

        @Override
        public int hashCode() {
            return this.locationId.hashCode();
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Single)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.locationId, ((Single) obj).locationId)) {
                return false;
            }
            return true;
        }

        @Override
        public String toString() {
            return "Single(locationId=" + this.locationId + ")";
        }
    }

    public static final class FromTo extends LocationSelection {
        private final String fromLocationId;
        private final String toLocationId;

        /**
         * Unlike Single, either id may be null, and equals and hashCode handle that.
         */
        public FromTo(String fromLocationId, String toLocationId) {
            super(null);
            this.fromLocationId = fromLocationId;
            this.toLocationId = toLocationId;
        }

        public final String getFromId() {
            return this.fromLocationId;
        }

        public final String getToId() {
            return this.toLocationId;
        }

        @Override
        public int hashCode() {
            // A null id counts as 0; for example FromTo("a", "b") gives 97 * 31 + 98 = 3105, and
            // FromTo(null, null) gives 0.
            int stringHash = this.fromLocationId == null ? 0 : this.fromLocationId.hashCode();
            return (stringHash * 31) + (this.toLocationId != null ? this.toLocationId.hashCode() : 0);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof FromTo)) {
                return false;
            }

            // areEqual treats two nulls as equal, so FromTo(null, "x") equals another FromTo(null,
            // "x").
            if (!Intrinsics.areEqual(this.fromLocationId, ((FromTo) obj).fromLocationId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.toLocationId, ((FromTo) obj).toLocationId)) {
                return false;
            }

            return true;

        }

        @Override
        public String toString() {
            return "FromTo(fromLocationId=" + this.fromLocationId + ", toLocationId=" + this.toLocationId + ")";
        }
    }

    /**
     * Public entry point for the subclasses, which pass null; it only delegates to the private
     * no-argument constructor.
     */
    public LocationSelection(DefaultConstructorMarker marker) {
        this();
    }

    private LocationSelection() {

    }
}
