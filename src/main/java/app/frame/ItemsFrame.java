/*
 * Wraps an ItemsPayload in a frame: a count byte, then 128, 4, 0, then the payload, then the
 * FrameCodec checksum over everything before it.
 */
package app.frame;

import java.util.List;

public class ItemsFrame implements Encodable {
    private final List<ItemEntry> items;
    
    public ItemsFrame(List<ItemEntry> items) {
        this.items = items;
    }
    
    @Override
    public byte[] encode() {
        ItemsPayload payload = new ItemsPayload(items);
        byte[] payloadBytes = payload.encode();
        
        okio.Buffer buffer = new okio.Buffer();
        // Counts the 4 header bytes plus the payload, so two items give 14 + 4 = 18; writeByte
        // keeps only the low 8 bits.
        buffer.writeByte(payloadBytes.length + 4);
        buffer.writeByte(128);
        buffer.writeByte(4);
        buffer.writeByte(0);
        buffer.write(payloadBytes);
        
        // Calculate checksum
        int checksum = FrameCodec.checksum(buffer.clone().readByteArray());
        buffer.writeShort(checksum);
        
        return buffer.readByteArray();
    }
}
