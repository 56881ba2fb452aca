package com.galneto.retail.idreader.packets.internal;

import com.galneto.retail.idreader.NativeConstructorType;
import com.galneto.retail.idreader.packets.ReceivablePacket;

/**
 * Feedback/response to an Indy MAC command
 */
public class IndyMacCommandCompletedPacket extends ReceivablePacket {
    /**
     * Handle to native code.
     */
    private final transient long nativeHandle;

    /**
     * Creates new ReceivablePacket from raw binary data.
     *
     * @param packetData source packet data
     */
    public IndyMacCommandCompletedPacket(final byte[] packetData) {
        super();
        // packetData goes to native code unchecked. The resulting handle is owned by this instance
        // and freed only in finalize().
        nativeHandle = createNativeHandle(packetData);
    }

    /**
     * Private constructor that should never be called explicitly.
     *
     * @param constructorType special native constructor type
     * @param customHandle native handle
     */
    private IndyMacCommandCompletedPacket(final NativeConstructorType constructorType, final long customHandle) {
        super();
        if (constructorType == null) {
            // Null is rejected before the DEFAULT comparison, so it gives a NullPointerException.
            throw new NullPointerException("Native constructor type cannot be null");
        }
        if (constructorType != NativeConstructorType.DEFAULT) {
            throw new IllegalArgumentException("Invalid native constructor type");
        }
        if (customHandle == 0) {
            // 0 means no native object and is never stored.
            throw new IllegalArgumentException("Invalid native handle");
        }
        nativeHandle = customHandle;
    }

    /**
     * Creates new native object and returns its handle.
     *
     * @param packetData source packet data
     * @return new native object handle
     */
    private static native long createNativeHandle(byte[] packetData);

    /**
     * Cleans up instance data from the native code.
     *
     * @throws Throwable any undeclared exception
     */
    @Override
    protected void finalize() throws Throwable {
        // clean up native instance
        cleanupNativeHandle();
        // The native instance is released first, then the superclass finalizer runs. A throwing
        // cleanup skips super.finalize().
        super.finalize();
    }

    /**
     * Cleans up instance data from the native code.
     */
    private native void cleanupNativeHandle();

    /**
     * Returns the handle to the native instance.
     *
     * @return the handle
     */
    @Override
    protected long getNativeHandle() {
        // Overrides the superclass accessor so it reports this class's handle.
        return nativeHandle;
    }

    /**
     * Returns string representation of the instance.
     *
     * @return the string
     */
    @Override
    public native String toString();
}
