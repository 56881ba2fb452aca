package com.galneto.retail.idreader.packets;

import com.galneto.retail.idreader.NativeConstructorType;

/**
 * A reply packet from the reader indicating a reset operation completed successfully.
 */
public class ResetCompletedPacket
        extends ReceivablePacket {

    // Native pointer to a "C" structure.
    private final transient long nativeHandle;

    /**
     * Instantiates a new {@code ResetCompletedPacket}.
     * @param packetBytes The payload bytes for this packet.
     */
    public ResetCompletedPacket(byte[] packetBytes) {
        super();
        // Even though this reply has no getter besides toString, its parsed payload still lives in
        // a native structure.
        nativeHandle = createNativeHandle(packetBytes);
    }

    // used only for internal use by native code
    private ResetCompletedPacket(NativeConstructorType constructorType, long packetHandle) {
        super();

        // Native-only entry point. A null type throws NullPointerException, and a non-DEFAULT type
        // or a zero handle throws IllegalArgumentException.
        if (constructorType == null)
            throw new NullPointerException("Native constructor type cannot be null");
        if (constructorType != NativeConstructorType.DEFAULT)
            throw new IllegalArgumentException("Invalid native constructor type");
        if (packetHandle == 0)
            throw new IllegalArgumentException("Invalid native handle");

        // When a check throws, finalization can still happen with the field at 0.
        nativeHandle = packetHandle;
    }

    // Creates the native structure for this packet.
    private native static long createNativeHandle(byte[] packetBytes);

    // Ensure our native handles is properly deleted.
    private native void cleanupNativeHandle();

    @Override
    protected long getNativeHandle() {
        return nativeHandle;
    }

    @Override
    protected void finalize()
            throws Throwable {
        // Releases the native structure first, then lets the superclass finalize.
        cleanupNativeHandle();
        super.finalize();
    }

    /**
     * Returns a string representation of this class.
     * @return a string representation of this class.
     */
    @Override
    public native String toString();

}
