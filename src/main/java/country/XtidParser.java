/*
 * Reads the first two bytes as an XTID word and derives a serial length from its top three bits.
 */
package country;

import kotlin.collections.ArraysKt;

import app.util.HexUtils;

public abstract class XtidParser  {

    public static final XtidData parse(byte[] bytes) {
        int xwordIntValue = HexUtils.bytesToWord(ArraysKt.copyOfRange(bytes, 0, 2));
        int serialLengthExp = (xwordIntValue >>> 13) & 7;
        // Exponent 1 gives 48 bits and an end index of 8; exponent 3 gives 80 bits and an end
        // index of 12.
        int xwordListLen = ((serialLengthExp - 1) * 16) + 48;

        int serialDataByteLen = (xwordListLen / 8) + 2;

        // Exponent 0, or input no longer than the end index, gives an empty serial that still
        // carries the computed length; exponent 0 gives 32.
        if (serialLengthExp <= 0 || bytes.length <= serialDataByteLen) {
            return new XtidData(xwordListLen, new byte[0]);
        }

        byte[] serialData = ArraysKt.copyOfRange(bytes, 2, serialDataByteLen);

        return new XtidData(xwordListLen, serialData);
    }
}
