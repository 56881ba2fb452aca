/*
 * Computes the frame checksum and reads incoming frames. A frame is a count byte N, then N - 1
 * bytes, then a 16-bit big-endian checksum over the first N bytes; readFrame verifies it and hands
 * the N - 1 bytes to ResponseFrame.
 */
package app.frame;

import java.io.EOFException;

public abstract class FrameCodec {
    // Negated sum of all unsigned bytes, truncated to 16 bits
    public static int checksum(byte[] data) {
        int sum = 0;
        for (int i = 0; i < data.length; i++) {
            sum += data[i] & 0xff;
        }
        // Example: bytes 4, 208, 4, 0 sum to 216, giving 65320 (0xFF28).
        return (-sum) & 0xffff;
    }

    public static ResponseFrame readFrame(okio.BufferedSource source) throws java.io.IOException {
        int version = source.readByte() & 255;
        okio.Buffer tmp = new okio.Buffer();
        source.readFully(tmp, version - 1);
        int checksum = source.readShort() & 0xffff;
        
        byte[] payloadBytes = tmp.readByteArray();
        ResponseFrame frame = new ResponseFrame(payloadBytes);
        
        // Verify checksum
        okio.Buffer checksumBuffer = new okio.Buffer();
        checksumBuffer.writeByte(version);
        checksumBuffer.write(payloadBytes);
        // A mismatch throws IllegalStateException; a source that ends early makes okio throw
        // EOFException before this point.
        if (checksum(checksumBuffer.readByteArray()) != checksum) {
            throw new IllegalStateException("Checksum mismatch");
        }
        
        return frame;
    }
}
