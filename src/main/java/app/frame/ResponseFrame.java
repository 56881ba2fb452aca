/*
 * Splits a frame body into three unsigned header bytes and the rest: getType returns the first,
 * isFlagClear tests the 0x02 bit of the third, and getPayload returns the remaining bytes.
 */
package app.frame;

public class ResponseFrame {
    private final int payload;
    private final int subtype;
    private final int flags;

    private byte[] payload2;

    /**
     * Fewer than three bytes make readByte throw EOFException.
     */
    ResponseFrame(byte[] data) throws java.io.EOFException {
        okio.Buffer buffer = new okio.Buffer();
        buffer.write(data);
        this.payload = buffer.readByte() & 255;
        this.subtype = buffer.readByte() & 255;
        this.flags = buffer.readByte() & 255;
        this.payload2 = buffer.readByteArray();
    }

    public byte[] getPayload() {
        return this.payload2;
    }

    public int getType() {
        return this.payload;
    }

    public boolean isFlagClear() {
        return (this.flags & 2) == 0;
    }
}
