package country;

import kotlin.collections.ArraysKt;

import app.util.HexUtils;

public abstract class TidReader {

    /**
     * Keeps the bytes as they are when raw is set; otherwise drops the first four bytes
     * and compares the header's class id with the remaining bytes.
     */
    public static final RawTid read(byte[] data, boolean raw) {
        if (raw) {
            return new RawTid(data, false, null);
        }

        // Read TID header
        RawTid.TidHeader header = readHeader(data);

        boolean checkCorrect = !(
                header.getClassId()
                        == HexUtils.bitLength(
                        ArraysKt.copyOfRange(data, 4, data.length))
        );

        // Payload starts after the first four bytes
        return new RawTid(
                ArraysKt.copyOfRange(data, 4, data.length),
                checkCorrect,
                readHeader(data)
        );
    }

    /**
     * Reads TID header (first 16 bits)
     */
    public static final RawTid.TidHeader readHeader(byte[] data) {
        short headerValue =
                (short) (
                        (((int) (data[0] << 8)) & 0xFF00)
                                | (((int) data[1]) & 0xFF)
                );

        byte classId = (byte) ((headerValue >> 11) & 0x1F);

        boolean xtidFlag = ((headerValue >> 10) & 1) == 1;

        boolean securityFlag = ((headerValue >> 9) & 1) == 1;

        boolean fileFlag = ((headerValue >> 8) & 1) == 1;

        return new RawTid.TidHeader(
                classId,
                xtidFlag,
                securityFlag,
                fileFlag
        );
    }
}
