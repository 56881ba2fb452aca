package com.galneto.retail.idreader.packets;

import com.galneto.retail.idreader.NativeConstructorType;

/**
 * Sendable packet to request a reset of the reader.
 * The following reset methods are supported:
 * - Soft: a soft reset.
 * - With reboot: The reader reboots.
 */
public class ResetPacket
        extends SendablePacket {

    // Native pointer to a "C" structure.
    private final transient long nativeHandle;

    /**
     * Instantiates a new {@code ResetPacket}.
     */
    public ResetPacket() {
        super();
        // Nothing is passed in, so the packet content is set up entirely on the native side.
        nativeHandle = createNativeHandle();
    }

    // used only for internal use by native code
    private ResetPacket(NativeConstructorType constructorType, long packetHandle) {
        super();

        // Native code uses this to wrap a structure it created. Only DEFAULT is allowed, and null
        // is rejected before the other checks.
        if (constructorType == null)
            throw new NullPointerException("Native constructor type cannot be null");
        if (constructorType != NativeConstructorType.DEFAULT)
            throw new IllegalArgumentException("Invalid native constructor type");
        // Zero is the field's unset default, so it is not accepted as a handle.
        if (packetHandle == 0)
            throw new IllegalArgumentException("Invalid native handle");

        nativeHandle = packetHandle;
    }

    // Creates the native structure for this packet.
    private native static long createNativeHandle();

    // Ensure our native handles is properly deleted.
    private native void cleanupNativeHandle();

    @Override
    protected long getNativeHandle() {
        return nativeHandle;
    }

    @Override
    protected void finalize()
            throws Throwable {
        // The structure is freed once, when the JVM finalizes this object, ahead of the superclass
        // finalizer.
        cleanupNativeHandle();
        super.finalize();
    }

    /**
     * Returns a soft reset packet.
     * @return a soft reset packet.
     */
    public native static ResetPacket resetSoft();

    /**
     * Returns a reset packet that causes the reader to reboot.
     * @return a reset packet that causes the reader to reboot.
     */
    public native static ResetPacket resetWithReboot();

}
