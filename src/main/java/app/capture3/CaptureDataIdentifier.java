/*
 * Immutable key built from a location id, a timestamp and a type string. The constructor rejects
 * null strings. Equality and hashing both use all three fields, so two instances built from equal
 * values act as the same key in hash-based collections.
 */
package app.capture3;

import kotlin.jvm.internal.Intrinsics;

public final class CaptureDataIdentifier {
    private final String locationId;
    private final long timestamp;
    private final String type;

    public CaptureDataIdentifier(String locationId, long timestamp, String type) {
        // Both strings are checked before any field is set, so a null argument throws at
        // construction. This lets the getters and hashCode dereference the fields without null
        // checks.
        Intrinsics.checkNotNullParameter(locationId, "locationId");
        Intrinsics.checkNotNullParameter(type, "type");
        this.locationId = locationId;
        this.timestamp = timestamp;
        this.type = type;
    }

    public final String getLocationId() {
        return this.locationId;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final String getType() {
        return this.type;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CaptureDataIdentifier)) {
            return false;
        }
        CaptureDataIdentifier captureDataIdentifier = (CaptureDataIdentifier) obj;
        // Fields are compared cheapest-to-reject in declaration order; all three must match for
        // equality, consistent with hashCode using the same three fields.
        if (!Intrinsics.areEqual(this.locationId, captureDataIdentifier.locationId)) {
            return false;
        }
        if (this.timestamp != captureDataIdentifier.timestamp) {
            return false;
        }
        if (!Intrinsics.areEqual(this.type, captureDataIdentifier.type)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int locationIdHash = this.locationId.hashCode();
        int timestampHash = Long.hashCode(this.timestamp);
        // Standard 31-based combination, with int overflow wrapping silently. For a locationId
        // hash of 2, timestamp 5 (Long.hashCode gives 5) and a type hash of 3, the result is
        // (2*31+5)*31+3 = 2080.
        return (((locationIdHash * 31) + timestampHash) * 31) + this.type.hashCode();
    }

    public String toString() {
        return "CaptureDataIdentifier(locationId=" + this.locationId + ", timestamp=" + this.timestamp + ", type=" + this.type + ")";
    }
}
