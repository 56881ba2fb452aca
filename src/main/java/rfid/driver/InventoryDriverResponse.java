package rfid.driver;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

/**
 * Value object for one inventory read: the EPC bytes, a signed 16-bit RSSI and an ignorePC flag.
 * The flag has no getter and only affects equality, hashing and text. hashCode uses the array's
 * content. toString prints the bytes as a list and the RSSI as an int.
 */
public final class InventoryDriverResponse {
    private final boolean ignorePC;
    private final byte[] epc;
    private final short rssi;

    public InventoryDriverResponse(byte[] epc, short rssi, boolean ignorePC) {
        Intrinsics.checkNotNullParameter(epc, "epc");
        this.epc = epc;
        this.rssi = rssi;
        this.ignorePC = ignorePC;
    }

    public final byte[] getEpc() {
        return this.epc;
    }

    public final short getRssi() {
        return this.rssi;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InventoryDriverResponse)) {
            return false;
        }
        InventoryDriverResponse that = (InventoryDriverResponse) other;
        if (!Intrinsics.areEqual(this.epc, that.epc)) {
            return false;
        }
        if (this.rssi != that.rssi) {
            return false;
        }
        if (this.ignorePC != that.ignorePC) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: an empty EPC (hash 1), rssi -60 and ignorePC false (1237) give (1 * 31 - 60) *
        // 31 + 1237 = 338.
        return (((Arrays.hashCode(this.epc) * 31) + Short.hashCode(this.rssi)) * 31) + Boolean.hashCode(this.ignorePC);
    }

    @Override
    public String toString() {
        return "InventoryDriverResponse(epc=" + Arrays.toString(this.epc) + ", rssi=" + ((int) this.rssi) + ", ignorePC=" + this.ignorePC + ")";
    }
}
