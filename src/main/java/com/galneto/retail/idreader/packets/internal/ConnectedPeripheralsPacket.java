package com.galneto.retail.idreader.packets.internal;

import com.galneto.retail.idreader.NativeConstructorType;

/**
 * A packet with information about the connected peripherals
 */
public class ConnectedPeripheralsPacket extends PeripheralResponsePacket {
    /**
     * Handle to native code.
     */
    private final transient long nativeHandle;

    /**
     * Creates new PeripheralResponsePacket from raw binary data.
     *
     * @param packetData source packet data
     */
    public ConnectedPeripheralsPacket(final byte[] packetData) {
        super();
        // The native object parsed from packetData is held in this class's own field and released
        // in finalize(). packetData is not checked in Java.
        nativeHandle = createNativeHandle(packetData);
    }

    /**
     * Private constructor that should never be called explicitly.
     *
     * @param constructorType special native constructor type
     * @param customHandle native handle
     */
    private ConnectedPeripheralsPacket(final NativeConstructorType constructorType, final long customHandle) {
        super();
        if (constructorType == null) {
            // Null is rejected first, so it yields a NullPointerException and not the invalid-type
            // error.
            throw new NullPointerException("Native constructor type cannot be null");
        }
        if (constructorType != NativeConstructorType.DEFAULT) {
            throw new IllegalArgumentException("Invalid native constructor type");
        }
        if (customHandle == 0) {
            // A zero handle stands for no native object and is refused.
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
        // Frees this class's native object, then runs the PeripheralResponsePacket finalizer. A
        // throwing cleanup skips that call.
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
        // Overrides the parent accessor, so callers get the handle held in this class.
        return nativeHandle;
    }

    /**
     * Returns the number of peripherals.
     *
     * @return the number of peripherals
     */
    public native int getNumPeripherals();

    /**
     * Returns the peripherals.
     *
     * @return the peripherals
     */
    public native Peripheral[] getPeripherals();

    /**
     * Returns string representation of the instance.
     *
     * @return the string
     */
    @Override
    public native String toString();
}
