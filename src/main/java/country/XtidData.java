/*
 * Holds the serial length in bits that XtidParser computes and the serial bytes it copied. equals
 * compares the length and the array contents, and hashCode combines the same two fields, so equal
 * instances hash alike; toString shows the serial in hex.
 */
package country;

import app.util.HexUtils;

import java.util.Arrays;

public final class XtidData {

    private final int serialLengthBits;
    private final byte[] serial;

    public XtidData(int serialLengthBits, byte[] serial) {
        this.serialLengthBits = serialLengthBits;
        this.serial = serial;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof XtidData)) {
                return false;
            } else {
                XtidData xtidData = (XtidData) other;
                if (this.serialLengthBits != xtidData.serialLengthBits) {
                    return false;
                } else if (!Arrays.equals(this.serial, xtidData.serial)) {
                    return false;
                } else {
                    return true;
                }
            }
        } else {
            return true;
        }
    }

    public int hashCode() {
        // A length of 48 with an empty serial gives 1 + 31 × 48 = 1489.
        return Arrays.hashCode(this.serial) + (this.serialLengthBits * 31);
    }

    @Override
    public String toString() {
        return "XTID(serialLengthBits=" + this.serialLengthBits + ", serial=" + HexUtils.bytesToHex(this.serial) + ")";
    }
}
