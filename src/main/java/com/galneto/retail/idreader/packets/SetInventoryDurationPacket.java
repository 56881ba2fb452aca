package com.galneto.retail.idreader.packets;

import com.galneto.retail.idreader.NativeConstructorType;

/**
 * Sendable packet to request updating the duration of an inventory iteration.
 */
public class SetInventoryDurationPacket
        extends SendablePacket {

    // Native pointer to a "C" structure.
    private final transient long nativeHandle;

    /**
     * Instantiates a new {@code SetInventoryDurationPacket}.
     * @param milliseconds The new duration for an inventory iteration.
     */
    public SetInventoryDurationPacket(int milliseconds) {
        super();
        // The value is forwarded as is; zero or negative durations are not rejected on the Java
        // side.
        nativeHandle = createNativeHandle(milliseconds);
    }

    // used only for internal use by native code
    private SetInventoryDurationPacket(NativeConstructorType constructorType, long packetHandle) {
        super();

        // Reserved for native code. A null type throws NullPointerException, and a non-DEFAULT
        // type throws IllegalArgumentException.
        if (constructorType == null)
            throw new NullPointerException("Native constructor type cannot be null");
        if (constructorType != NativeConstructorType.DEFAULT)
            throw new IllegalArgumentException("Invalid native constructor type");
        // Zero is refused as it equals the field's default value.
        if (packetHandle == 0)
            throw new IllegalArgumentException("Invalid native handle");

        nativeHandle = packetHandle;
    }

    // Creates the native structure for this packet.
    private native static long createNativeHandle(int milliseconds);

    // Ensure our native handles is properly deleted.
    private native void cleanupNativeHandle();

    @Override
    protected long getNativeHandle() {
        return nativeHandle;
    }

    @Override
    protected void finalize()
            throws Throwable {
        // Releases the owned structure, then the superclass finalizer runs.
        cleanupNativeHandle();
        super.finalize();
    }

}
