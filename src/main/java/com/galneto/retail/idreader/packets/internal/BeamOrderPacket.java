package com.galneto.retail.idreader.packets.internal;

import com.galneto.retail.idreader.NativeConstructorType;
import com.galneto.retail.idreader.packets.ReceivablePacket;

/**
 * Feedback/response to an internal packet to retrieve the beam order
 */
public class BeamOrderPacket extends ReceivablePacket {
    /**
     * Handle to native code.
     */
    private final transient long nativeHandle;

    /**
     * Creates new ReceivablePacket from raw binary data.
     *
     * @param packetData source packet data
     */
    public BeamOrderPacket(final byte[] packetData) {
        super();
        // packetData is handed straight to native code. The returned handle is owned here and
        // released once, in finalize().
        nativeHandle = createNativeHandle(packetData);
    }

    /**
     * Private constructor that should never be called explicitly.
     *
     * @param constructorType special native constructor type
     * @param customHandle native handle
     */
    private BeamOrderPacket(final NativeConstructorType constructorType, final long customHandle) {
        super();
        if (constructorType == null) {
            // Null is tested before the DEFAULT check, so it raises a NullPointerException rather
            // than an IllegalArgumentException.
            throw new NullPointerException("Native constructor type cannot be null");
        }
        if (constructorType != NativeConstructorType.DEFAULT) {
            throw new IllegalArgumentException("Invalid native constructor type");
        }
        if (customHandle == 0) {
            // 0 is the no-object value, so a zero handle is rejected.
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
        // The native instance is freed before super.finalize(), and super.finalize() is skipped if
        // the cleanup throws.
        super.finalize();
    }

    /**
     * Cleans up instance data from the native code.
     */
    private native void cleanupNativeHandle();

    /**
     * Returns the order of the beams.
     *
     * @return the beam order
     */
    public native int[] getBeamOrder();

    /**
     * Returns the handle to the native instance.
     *
     * @return the handle
     */
    @Override
    protected long getNativeHandle() {
        // Overrides the superclass accessor so it returns this class's handle.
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
