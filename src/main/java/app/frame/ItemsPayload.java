/*
 * Serializes the items after a 4-byte header made of the big-endian total length followed by 6 and
 * 0; entry j starts at byte 4 + 5j.
 */
package app.frame;

import java.util.List;

public class ItemsPayload {
    private final List<ItemEntry> items;
    
    public ItemsPayload(List<ItemEntry> items) {
        this.items = items;
    }
    
    public byte[] encode() {
        // Three items give 19, written as 0x00, 0x13; an empty list gives just the 4-byte header.
        final int length = items.size() * 5 + 4;
        byte[] plain = new byte[length];
        plain[0] = (byte) ((length >> 8) & 0xff);
        plain[1] = (byte) (length & 0xff);
        plain[2] = 6;
        plain[3] = 0;
        
        for (int j = 0; j < items.size(); j++) {
            ItemEntry item = items.get(j);
            byte[] itemBytes = item.toBytes();
            System.arraycopy(itemBytes, 0, plain, 4 + j * itemBytes.length, itemBytes.length);
        }
        
        return plain;
    }
}
