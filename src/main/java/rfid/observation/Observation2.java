/*
 * Immutable value of one observation: epc string, short rssi, ObservationType, location id and a
 * long timestamp. Equality and hashing cover all five fields. The constructor null-checks epc,
 * type and locationId, which is why hashCode can call their hashCode directly. toString labels the
 * value "Observation" rather than using the class name.
 */
package rfid.observation;

import kotlin.jvm.internal.Intrinsics;

public final class Observation2 {
    private final String epc;
    private final short rssi;
    private final ObservationType type;
    private final String locationId;
    private final long timestamp;

    public Observation2(final String epc, final short rssi, final ObservationType type, final String locationId, final long timestamp) {
        Intrinsics.checkNotNullParameter(epc, "epc");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(locationId, "locationId");
        this.epc = epc;
        this.rssi = rssi;
        this.type = type;
        this.locationId = locationId;
        this.timestamp = timestamp;
    }

    public final String getEpc() {
        return this.epc;
    }

    public final String getLocationId() {
        return this.locationId;
    }

    public final short getRssi() {
        return this.rssi;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final ObservationType getType() {
        return type;
    }

    @Override public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Observation2)) {
            return false;
        }
        Observation2 that = (Observation2) other;
        if (!Intrinsics.areEqual(this.epc, that.epc)) {
            return false;
        }
        // rssi must match exactly; readings that differ by one unit make the observations unequal.
        if (this.rssi != that.rssi) {
            return false;
        }
        // Reference comparison is sound here because ObservationType is an enum.
        if (this.type != that.type) {
            return false;
        }
        if (!Intrinsics.areEqual(this.locationId, that.locationId)) {
            return false;
        }
        return this.timestamp == that.timestamp;
    }

    @Override public int hashCode() {
        // The fold runs in field order epc, rssi, type, locationId, timestamp with multiplier 31,
        // matching the order equals checks them.
        int epcAndRssiHash = this.epc.hashCode() * 31 + Short.hashCode(this.rssi);
        int typeHash = this.type.hashCode();
        int locationHash = this.locationId.hashCode();
        int timestampHash = Long.hashCode(this.timestamp);
        return ((epcAndRssiHash * 31 + typeHash) * 31 + locationHash) * 31 + timestampHash;
    }

    public String toString() {
        String epc = this.epc;
        short rssi = this.rssi;
        ObservationType type = this.type;
        String locationId = this.locationId;
        long timestamp = this.timestamp;
        // The cast to int prints rssi as a signed decimal number, for example -60.
        return "Observation(epc=" + epc + ", rssi=" + (int) rssi + ", type=" + type + ", locationId=" + locationId + ", timestamp=" + timestamp + ")";
    }
}
