/*
 * Immutable record of a refill move between a source and a target location, each with its own
 * quantity. A null location string is rejected at construction, while the quantities are unchecked
 * ints that may be zero or negative. Equality, hash and text all use fromLocation, toLocation,
 * refillToQuantity and refillFromQuantity, in that order.
 */
package refill;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RefillLocations {
    private final String fromLocation;
    private final int refillFromQuantity;
    private final int refillToQuantity;
    private final String toLocation;

    /**
     * The argument order puts the target quantity before the source quantity, which differs from
     * the order the fields are declared in.
     */
    public RefillLocations(String fromLocation, String toLocation, int refillToQuantity, int refillFromQuantity) {
        Intrinsics.checkNotNullParameter(fromLocation, "fromLocation");
        Intrinsics.checkNotNullParameter(toLocation, "toLocation");
        this.fromLocation = fromLocation;
        this.toLocation = toLocation;
        this.refillToQuantity = refillToQuantity;
        this.refillFromQuantity = refillFromQuantity;
    }

    // Default-argument constructor: bits 2 and 3 of the mask default the quantities to 0
    public RefillLocations(String fromLocation, String toLocation, int refillToQuantity, int refillFromQuantity, int mask, DefaultConstructorMarker marker) {
        // Example: mask 12 (4 | 8) replaces both quantities with 0, while mask 4 zeroes only
        // refillToQuantity and keeps the passed refillFromQuantity. Bits 0 and 1 are not
        // consulted, so both location strings must still be supplied non-null.
        this(fromLocation, toLocation, (mask & 4) != 0 ? 0 : refillToQuantity, (mask & 8) != 0 ? 0 : refillFromQuantity);
    }

    public final String getFromLocation() {
        return this.fromLocation;
    }

    public final int getRefillFromQuantity() {
        return this.refillFromQuantity;
    }

    public final int getRefillToQuantity() {
        return this.refillToQuantity;
    }

    public final String getToLocation() {
        return this.toLocation;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RefillLocations)) {
            return false;
        }
        RefillLocations refillLocations = (RefillLocations) obj;
        if (!Intrinsics.areEqual(this.fromLocation, refillLocations.fromLocation)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.toLocation, refillLocations.toLocation)) {
            return false;
        }
        if (this.refillToQuantity != refillLocations.refillToQuantity) {
            return false;
        }
        if (this.refillFromQuantity != refillLocations.refillFromQuantity) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same 31-based fold as the other models, over four fields; Integer.hashCode
        // returns the int itself.
        return (((((this.fromLocation.hashCode() * 31) + this.toLocation.hashCode()) * 31) + Integer.hashCode(this.refillToQuantity)) * 31) + Integer.hashCode(this.refillFromQuantity);
    }

    @Override
    public String toString() {
        return "RefillLocations(fromLocation=" + this.fromLocation + ", toLocation=" + this.toLocation + ", refillToQuantity=" + this.refillToQuantity + ", refillFromQuantity=" + this.refillFromQuantity + ')';
    }
}
