/*
 * An immutable value for one tag read: the decoded RawTid, the signal strength as a short, and a
 * timestamp. equals compares all three fields, and hashCode folds them with multiplier 31, so
 * equal objects hash alike. Two reads of the same tag at different timestamps are therefore
 * unequal.
 */
package events;

import kotlin.jvm.internal.Intrinsics;

import country.RawTid;

public final class QueryResponse {
    private final RawTid epc;
    private final short rssi;
    /**
     * Supplied by the caller; QueryResponseMapper passes it in rather than taking it from the
     * device response.
     */
    private final long timestamp;

    public QueryResponse(RawTid epc, short rssi, long timestamp) {
        Intrinsics.checkNotNullParameter(epc, "epc");
        this.epc = epc;
        this.rssi = rssi;
        this.timestamp = timestamp;
    }

    public final RawTid getEpc() {
        return this.epc;
    }

    public final short getRssi() {
        return this.rssi;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof QueryResponse)) {
            return false;
        }
        QueryResponse queryResponse = (QueryResponse) object;
        return Intrinsics.areEqual(this.epc, queryResponse.epc) && this.rssi == queryResponse.rssi && this.timestamp == queryResponse.timestamp;
    }

    @Override
    public int hashCode() {
        return (((this.epc.hashCode() * 31) + Short.hashCode(this.rssi)) * 31) + Long.hashCode(this.timestamp);
    }

    @Override
    public String toString() {
        return "QueryResponse(epc=" + this.epc + ", rssi=" + this.rssi + ", timestamp=" + this.timestamp + ")";
    }
}
