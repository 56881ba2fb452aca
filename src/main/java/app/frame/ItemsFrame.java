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
        
        Hm.e_2 buffer = new Hm.e_2();
        // The length counts this value, the three header values and the payload. For example, 2
        // items make a 14-byte payload and a length of 18.
        buffer.J(payloadBytes.length + 4);
        buffer.J(128);
        buffer.J(4);
        buffer.J(0);
        buffer.write(payloadBytes);
        
        // Calculate checksum
        int checksum = FrameCodec.checksum(buffer.clone().H());
        // The checksum goes after the payload and is not counted in the length.
        buffer.x(checksum);
        
        return buffer.H();
    }
}
