/*
 * Five bytes: getter and value are each written as 16-bit big-endian with higher bits dropped,
 * around a type byte of 66 for int or 70 for a boolean sent as 0 or 1.
 */
package app.frame;

public class ItemEntry {
    private final byte[] bytes = new byte[5];

    public ItemEntry(int getter, int setter) {
        this(getter, (byte) 66, setter);
    }

    public ItemEntry(int getter, boolean setter) {
        this(getter, (byte) 70, setter ? 1 : 0);
    }

    public ItemEntry(int getter, byte setter, int value) {
        this.bytes[0] = (byte) ((getter >> 8) & 255);
        this.bytes[1] = (byte) (getter & 255);
        this.bytes[2] = setter;
        this.bytes[3] = (byte) ((value >> 8) & 255);
        this.bytes[4] = (byte) (value & 255);
    }

    public byte[] toBytes() {
        // Returns the live array, so changes to it alter this entry.
        return this.bytes;
    }
}
