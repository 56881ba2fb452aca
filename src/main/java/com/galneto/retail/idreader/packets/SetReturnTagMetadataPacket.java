package com.galneto.retail.idreader.packets;

import com.galneto.retail.idreader.NativeConstructorType;
import com.galneto.retail.idreader.rfid.MetadataFlags;

/**
 * Sendable packet to request updating what data will be included in the inventory.
 */
public class SetReturnTagMetadataPacket
        extends SendablePacket {

    // Native pointer to a "C" structure.
    private final transient long nativeHandle;

    /**
     * Instantiates a new {@code SetReturnTagMetadataPacket}.
     * @param metadataFlags The metadata fields to set to enabled.
     */
    public SetReturnTagMetadataPacket(MetadataFlags ... metadataFlags) {
        super();
        // No flags gives an empty array, not null. The flags are enabled as a set rather than
        // toggled one by one.
        nativeHandle = createNativeHandle(metadataFlags);
    }

    // used only for internal use by native code
    private SetReturnTagMetadataPacket(NativeConstructorType constructorType, long packetHandle) {
        super();

        // Native-only constructor. Null and non-DEFAULT types are rejected before the handle
        // check.
        if (constructorType == null)
            throw new NullPointerException("Native constructor type cannot be null");
        if (constructorType != NativeConstructorType.DEFAULT)
            throw new IllegalArgumentException("Invalid native constructor type");
        // Zero is refused since it equals the field's default.
        if (packetHandle == 0)
            throw new IllegalArgumentException("Invalid native handle");

        // If a check throws, finalization may still run with the field at 0.
        nativeHandle = packetHandle;
    }

    // Creates the native structure for this packet.
    private native static long createNativeHandle(MetadataFlags ... metadataFlags);

    // Ensure our native handles is properly deleted.
    private native void cleanupNativeHandle();

    @Override
    protected long getNativeHandle() {
        return nativeHandle;
    }

    @Override
    protected void finalize()
            throws Throwable {
        // Frees the structure once, before the superclass finalizer.
        cleanupNativeHandle();
        super.finalize();
    }

}
