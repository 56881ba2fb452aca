package com.galneto.retail.idreader.packets;

import com.galneto.retail.idreader.NativeConstructorType;
import com.galneto.retail.idreader.rfid.FilterType;

/**
 * Sendable packet to request updating the filter on the reader.
 */
public class SetFilterPacket
        extends SendablePacket {

    // Native pointer to a "C" structure.
    private final transient long nativeHandle;

    /**
     * Instantiates a new {@code SetFilterPacket}.
     * @param filterType The filter to update.
     * @param enabled If {@code true} the filter will be enabled.
     */
    public SetFilterPacket(FilterType filterType, boolean enabled) {
        super();
        // filterType goes to native code without a null check. Passing enabled false requests the
        // filter off rather than leaving it unchanged.
        nativeHandle = createNativeHandle(filterType, enabled);
    }

    // used only for internal use by native code
    private SetFilterPacket(NativeConstructorType constructorType, long packetHandle) {
        super();

        // Only native code calls this constructor. Null and non-DEFAULT types are rejected before
        // the handle.
        if (constructorType == null)
            throw new NullPointerException("Native constructor type cannot be null");
        if (constructorType != NativeConstructorType.DEFAULT)
            throw new IllegalArgumentException("Invalid native constructor type");
        // Zero is rejected because it equals the field's unset default.
        if (packetHandle == 0)
            throw new IllegalArgumentException("Invalid native handle");

        nativeHandle = packetHandle;
    }

    // Creates the native structure for this packet.
    private native static long createNativeHandle(FilterType filterType, boolean enabled);

    // Ensure our native handles is properly deleted.
    private native void cleanupNativeHandle();

    @Override
    protected long getNativeHandle() {
        return nativeHandle;
    }

    @Override
    protected void finalize()
            throws Throwable {
        // Releases the owned structure first, then the superclass finalizer runs.
        cleanupNativeHandle();
        super.finalize();
    }

}
