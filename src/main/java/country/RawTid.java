/*
 * Holds TID bytes with a validity flag and an optional header, as TidReader builds them. equals
 * and hashCode use only the byte content, so two instances with equal bytes but different flags or
 * headers are equal. toString prints the bytes in hex followed by the header.
 */
package country;

import app.util.HexUtils;

import java.util.Arrays;

public final class RawTid {

    private final byte[] bytes;
    private final TidHeader header;
    private final boolean valid;

    /**
     * Holds the four header fields that TidReader.readHeader extracts; toString joins them with no
     * separator, so class 2 with flags true, false and false prints "2truefalsefalse".
     */
    public static final class TidHeader {

        private final byte classId;
        private final boolean xtidFlag;
        private final boolean securityFlag;
        private final boolean fileFlag;

        public TidHeader(byte classId, boolean xtid, boolean security, boolean file) {
            this.classId = classId;
            this.xtidFlag = xtid;
            this.securityFlag = security;
            this.fileFlag = file;
        }

        public final byte getClassId() {
            return classId;
        }

        @Override
        public String toString() {
            return classId + "" + xtidFlag + "" + securityFlag + "" + fileFlag;
        }
    }

    public RawTid(byte[] bytes, boolean valid, TidHeader header) {
        this.bytes = bytes;
        this.valid = valid;
        this.header = header;
    }

    public final byte[] getBytes() {
        return bytes;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RawTid)) return false;
        return Arrays.equals(bytes, ((RawTid) o).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }

    @Override
    public String toString() {
        // In raw mode TidReader passes a null header, and the text "null" is then appended.
        return HexUtils.bytesToHex(bytes) +  header ;
    }
}
