/*
 * Immutable value for one tag reply: the EPC bytes, a 16-bit RSSI and an ignorePc flag. equals and
 * hashCode go through Arrays, so two replies whose EPCs hold the same bytes in different arrays
 * compare equal and hash alike.
 */
package rfid.reader;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

public final class QueryResponse {
    private final byte[] epc;
    private final boolean ignorePc;
    private final short rssi;

    public QueryResponse(byte[] epc, short rssi, boolean ignorePc) {
        Intrinsics.checkNotNullParameter(epc, "epc");
        this.epc = epc;
        this.rssi = rssi;
        this.ignorePc = ignorePc;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QueryResponse)) {
            return false;
        }
        QueryResponse queryResponse = (QueryResponse) obj;
        return Arrays.equals(this.epc, queryResponse.epc) && this.rssi == queryResponse.rssi && this.ignorePc == queryResponse.ignorePc;
    }

    public final byte[] getEpc() {
        return this.epc;
    }

    public final boolean getIgnorePc() {
        return this.ignorePc;
    }

    public final short getRssi() {
        return this.rssi;
    }

    public int hashCode() {
        return (((Arrays.hashCode(this.epc) * 31) + Short.hashCode(this.rssi)) * 31) + Boolean.hashCode(this.ignorePc);
    }

    public String toString() {
        // Arrays.toString prints each EPC byte as a signed decimal, so 0xE2 appears as -30; the
        // label reads QueryDriverResponse.
        return "QueryDriverResponse(epc=" + Arrays.toString(this.epc) + ", rssi=" + ((int) this.rssi) + ", ignorePC=" + this.ignorePc + ")";
    }
}
