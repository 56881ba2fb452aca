package com.galneto.retail.idreader.packets.internal;

import com.galneto.retail.idreader.NativeConstructorType;
import com.galneto.retail.idreader.packets.ReceivablePacket;

/**
 * Feedback/response to an internal packet to retrieve the available beams
 */
public class AvailableBeamsPacket extends ReceivablePacket {
    /**
     * Handle to native code.
     */
    private final transient long nativeHandle;

    /**
     * Creates new ReceivablePacket from raw binary data.
     *
     * @param packetData source packet data
     */
    public AvailableBeamsPacket(final byte[] packetData) {
        super();
        // The handle comes from native parsing of packetData and is owned by this instance until
        // finalize() releases it. Java does not check packetData first.
        nativeHandle = createNativeHandle(packetData);
    }

    /**
     * Private constructor that should never be called explicitly.
     *
     * @param constructorType special native constructor type
     * @param customHandle native handle
     */
    private AvailableBeamsPacket(final NativeConstructorType constructorType, final long customHandle) {
        super();
        // Checking null first yields a NullPointerException instead of the "Invalid native
        // constructor type" error.
        if (constructorType == null) {
            throw new NullPointerException("Native constructor type cannot be null");
        }
        if (constructorType != NativeConstructorType.DEFAULT) {
            throw new IllegalArgumentException("Invalid native constructor type");
        }
        // A zero handle means no native object and is never stored.
        if (customHandle == 0) {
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
        // Native cleanup runs before the superclass finalizer. If it throws, super.finalize() does
        // not run.
        super.finalize();
    }

    /**
     * Cleans up instance data from the native code.
     */
    private native void cleanupNativeHandle();

    /**
     * Returns the array of available beams.
     *
     * @return the array of beams
     */
    public native int[] getBeams();

    /**
     * Returns the handle to the native instance.
     *
     * @return the handle
     */
    @Override
    protected long getNativeHandle() {
        // Overrides the superclass accessor with the handle stored in this class.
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
