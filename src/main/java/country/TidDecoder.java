/*
 * Decodes the leading 32-bit word of a class E2 TID into three flag bits, a 9-bit mdid and a
 * 12-bit tmn. When the xtid bit is set and more bytes follow, it passes the later bytes to
 * XtidParser.
 */
package country;

import kotlin.collections.ArraysKt;

import app.util.HexUtils;

public abstract class TidDecoder {

    /**
     * Decodes a TID of class E2.
     */
    public static final TidFields decode(byte[] bytes) {
        // An empty array throws here, and an array shorter than four bytes fails in the copy
        // below.
        byte classId = bytes[0];

        // (byte) 226 is 0xE2 held as the signed byte -30, so this compares the first byte with E2.
        if (classId != ((byte) 226)) {
            throw new IllegalArgumentException("Only TID class E2 is supported");
        } else {
            int tidFlags = HexUtils.bytesToInt(ArraysKt.copyOfRange(bytes, 0, 4));

            boolean xtid;
            boolean security;
            boolean file;
            short mdid;
            short tmn;

            // Bits 23, 22 and 21 of the word are the xtid, security and file flags; for the word
            // 0xE2801234 only bit 23 is set, so only xtid is true.
            if (((tidFlags >>> 23) & 1) == 1) {
                xtid = true;
            }else {
                xtid = false;
            }

            if (((tidFlags >>> 22) & 1) == 1) {
                security = true;
            } else {
                security = false;
            }

            if (((tidFlags >>> 21) & 1) == 1) {
                file = true;
            } else {
                file = false;
            }

            // mdid is the nine bits above the low twelve, and tmn is the low twelve: for
            // 0xE2801234, mdid = 0x001 and tmn = 0x234.
            mdid = (short) ((tidFlags >>> 12) & 511);
            tmn = (short) (tidFlags & 4095);

            if (xtid && bytes.length > 4) {
                // The slice runs from index 4 to one before the end, so the last byte is not
                // passed to XtidParser.
                XtidData xtidData = XtidParser.parse(ArraysKt.copyOfRange(bytes, 4, bytes.length - 1));
                return new TidFields(classId, xtid, security, file, mdid, tmn, xtidData);
            } else {
                // Mask 64 selects the bridge constructor, which sets xtidData to null.
                return new TidFields(classId, xtid, security, file, mdid, tmn, null, 64, null);
            }
        }
    }
}
