/*
 * Immutable record of one tag read taken during a count: the EPC as hex text, a signal value, a
 * time in milliseconds and the location id where it was read. It is built either from raw values
 * or from an EpcTag plus a location. copy and copy$default build changed instances and leave the
 * original untouched. Equality and hashing use all four fields, so two reads of the same tag at
 * different times stay distinct.
 */
package count;

import kotlin.jvm.internal.Intrinsics;

import reader2.EpcTag;

public final class CountObservation {
    private final String epcHex;
    private final short rssi;
    private final long timestamp;
    private final String locationId;

    /**
     * epcHex and locationId must be non-null; a null throws from the Intrinsics check, which names
     * the parameter.
     */
    public CountObservation(String epcHex, short rssi, long timestamp, String locationId) {
        Intrinsics.checkNotNullParameter(epcHex, "epcHex");
        Intrinsics.checkNotNullParameter(locationId, "locationId");
        this.epcHex = epcHex;
        this.rssi = rssi;
        this.timestamp = timestamp;
        this.locationId = locationId;
    }

    public CountObservation(EpcTag epcObservation, String locationId) {
        // Wrapping the tag in checkArguments makes a null tag or location fail with a
        // named-parameter error before getEpc is called on it.
        this(checkArguments(epcObservation, locationId).getEpc(), epcObservation.getAntennaPort(), epcObservation.getTimeMillis(), locationId);
    }

    // Parameter checks must run before delegating to the primary constructor.
    private static EpcTag checkArguments(EpcTag epcObservation, String locationId) {
        Intrinsics.checkNotNullParameter(epcObservation, "epcObservation");
        Intrinsics.checkNotNullParameter(locationId, "locationId");
        return epcObservation;
    }

    /**
     * Each mask bit selects a field to keep from the original: 1 epcHex, 2 rssi, 4 timestamp, 8
     * locationId. With mask 6 the copy takes rssi and timestamp from countObservation, and epcHex
     * and locationId from the passed arguments.
     */
    public static /* synthetic */ CountObservation copy$default(CountObservation countObservation, String epcHex, short rssi, long timestamp, String locationId, int mask, Object marker) {
        if ((mask & 1) != 0) {
            epcHex = countObservation.epcHex;
        }
        if ((mask & 2) != 0) {
            rssi = countObservation.rssi;
        }
        if ((mask & 4) != 0) {
            timestamp = countObservation.timestamp;
        }
        if ((mask & 8) != 0) {
            locationId = countObservation.locationId;
        }
        return countObservation.copy(epcHex, rssi, timestamp, locationId);
    }

    public final CountObservation copy(String epcHex, short rssi, long timestamp, String locationId) {
        Intrinsics.checkNotNullParameter(epcHex, "epcHex");
        Intrinsics.checkNotNullParameter(locationId, "locationId");
        return new CountObservation(epcHex, rssi, timestamp, locationId);
    }

    public final String getEpcHex() {
        return this.epcHex;
    }

    public final String getLocationId() {
        return this.locationId;
    }

    public final short getRssi() {
        return this.rssi;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CountObservation)) {
            return false;
        }
        CountObservation countObservation = (CountObservation) other;
        if (!Intrinsics.areEqual(this.epcHex, countObservation.epcHex)) {
            return false;
        }
        if (this.rssi != countObservation.rssi) {
            return false;
        }
        if (this.timestamp != countObservation.timestamp) {
            return false;
        }
        if (!Intrinsics.areEqual(this.locationId, countObservation.locationId)) {
            return false;
        }
        return true;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public int hashCode() {
        // Folds the same four fields that equals compares, multiplying by 31 between them.
        return (((((this.epcHex.hashCode() * 31) + Short.hashCode(this.rssi)) * 31) + Long.hashCode(this.timestamp)) * 31) + this.locationId.hashCode();
    }

    public String toString() {
        return "CountObservation(epcHex=" + this.epcHex + ", rssi=" + this.rssi + ", timestamp=" + this.timestamp + ", locationId=" + this.locationId + ")";
    }
}
