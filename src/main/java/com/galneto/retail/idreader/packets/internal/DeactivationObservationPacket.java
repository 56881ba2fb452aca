package com.galneto.retail.idreader.packets.internal;

import com.galneto.retail.idreader.NativeConstructorType;
import com.galneto.retail.idreader.packets.ReceivablePacket;

/**
 * Feedback/response to a packet requesting tag deactivation
 */
public class DeactivationObservationPacket extends ReceivablePacket {
    /**
     * Handle to native code.
     */
    private final transient long nativeHandle;

    /**
     * Creates new ReceivablePacket from raw binary data.
     *
     * @param packetData source packet data
     */
    public DeactivationObservationPacket(final byte[] packetData) {
        super();
        nativeHandle = createNativeHandle(packetData);
    }

    /**
     * Private constructor that should never be called explicitly.
     *
     * @param constructorType special native constructor type
     * @param customHandle native handle
     */
    private DeactivationObservationPacket(final NativeConstructorType constructorType, final long customHandle) {
        super();
        if (constructorType == null) {
            throw new NullPointerException("Native constructor type cannot be null");
        }
        if (constructorType != NativeConstructorType.DEFAULT) {
            throw new IllegalArgumentException("Invalid native constructor type");
        }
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
        super.finalize();
    }

    /**
     * Cleans up instance data from the native code.
     */
    private native void cleanupNativeHandle();

    /**
     * Returns the mode of the operation.
     *
     * @return the mode
     */
    public native DeactivationMode getMode();

    /**
     * Returns the EPC of the tag.
     *
     * @return the EPC
     */
    public native byte[] getEpc();

    /**
     * Returns the EPC of the tag as a hex string.
     *
     * @return the hex string
     */
    public native String getEpcAsHexString();

    /**
     * Returns the feedback on the operation.
     *
     * @return the status
     */
    public native DeactivationStatus getStatus();

    /**
     * Returns the handle to the native instance.
     *
     * @return the handle
     */
    @Override
    protected long getNativeHandle() {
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
