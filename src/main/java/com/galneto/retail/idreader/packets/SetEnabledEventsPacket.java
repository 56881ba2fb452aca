package com.galneto.retail.idreader.packets;

import com.galneto.retail.idreader.NativeConstructorType;
import com.galneto.retail.idreader.events.EventFlags;

/**
 * Sendable packet to request updating what reader events the host will receive.
 */
public class SetEnabledEventsPacket
    extends SendablePacket {

    // Native pointer to a "C" structure.
    private final transient long nativeHandle;

    /**
     * Instantiates a new {@code SetEnabledEventsPacket}.
     * @param eventFlags The events to set to enabled.
     */
    public SetEnabledEventsPacket(EventFlags... eventFlags) {
        super();
        // Calling with no flags passes an empty array, not null. No null or duplicate check is
        // made on the Java side.
        nativeHandle = createNativeHandle(eventFlags);
    }

    // used only for internal use by native code
    private SetEnabledEventsPacket(NativeConstructorType constructorType, long packetHandle) {
        super();

        // Only native code calls this constructor. Null and non-DEFAULT types are rejected before
        // the handle is checked.
        if (constructorType == null)
            throw new NullPointerException("Native constructor type cannot be null");
        if (constructorType != NativeConstructorType.DEFAULT)
            throw new IllegalArgumentException("Invalid native constructor type");
        // Zero is refused as it equals the field's default.
        if (packetHandle == 0)
            throw new IllegalArgumentException("Invalid native handle");

        nativeHandle = packetHandle;
    }

    // Creates the native structure for this packet.
    private native static long createNativeHandle(EventFlags... eventFlags);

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
