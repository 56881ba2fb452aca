/*
 * Immutable record of one tag reading, holding the EPC as a hex string, a short signal-strength
 * value and a long timestamp, with equality over all three fields.
 */
package app.tagging;

import kotlin.jvm.internal.Intrinsics;

public final class TagObservation {
    private final String epcHex;
    private final short rssi;
    private final long timestamp;

    public TagObservation(String epcHex, short rssi, long timestamp) {
        Intrinsics.checkNotNullParameter(epcHex, "epcHex");
        this.epcHex = epcHex;
        this.rssi = rssi;
        this.timestamp = timestamp;
    }

    public final String getEpcHex() {
        return this.epcHex;
    }

    public final short getRssi() {
        return this.rssi;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof TagObservation)) {
                return false;
            }
            TagObservation tagObservation = (TagObservation) obj;
            // Two readings of the same EPC with the same rssi but different timestamps are not
            // equal.
            if (!Intrinsics.areEqual(this.epcHex, tagObservation.epcHex) || this.rssi != tagObservation.rssi || this.timestamp != tagObservation.timestamp) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the three field hashes as ((h(epcHex) * 31) + h(rssi)) * 31 + h(timestamp),
        // consistent with equals.
        return (((this.epcHex.hashCode() * 31) + Short.hashCode(this.rssi)) * 31) + Long.hashCode(this.timestamp);
    }

    @Override
    public String toString() {
        return "TagObservation(epcHex=" + this.epcHex + ", rssi=" + ((int) this.rssi) + ", timestamp=" + this.timestamp + ")";
    }
}
