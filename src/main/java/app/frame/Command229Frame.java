/*
 * Builds the fixed frame 4, 229, 4, 0 plus its big-endian checksum 0xFF13, which is the sum 237
 * negated to 16 bits; the clone keeps the header in the buffer.
 */
package app.frame;

public class Command229Frame implements Encodable {
    @Override
    public byte[] encode() {
        okio.Buffer buffer = new okio.Buffer();
        buffer.writeByte(4);
        buffer.writeByte(229);
        buffer.writeByte(4);
        buffer.writeByte(0);
        
        // Calculate checksum
        int checksum = FrameCodec.checksum(buffer.clone().readByteArray());
        buffer.writeShort(checksum);
        
        return buffer.readByteArray();
    }
}
