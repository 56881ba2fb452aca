package com.galneto.retail.idreader.packets.internal;

import com.galneto.retail.idreader.NativeConstructorType;
import com.galneto.retail.idreader.packets.SendablePacket;

/**
 * Command packet to request information about the antenna
 */
public class GetAntennaPacket extends SendablePacket {
    /**
     * Handle to native code.
     */
    private final transient long nativeHandle;

    /**
     * Creates new packet.
     */
    public GetAntennaPacket() {
        super();
        // The native object is created without arguments and is owned by this instance until
        // finalize() frees it.
        nativeHandle = createNativeHandle();
    }

    /**
     * Private constructor that should never be called explicitly.
     *
     * @param constructorType special native constructor type
     * @param customHandle native handle
     */
    private GetAntennaPacket(final NativeConstructorType constructorType, final long customHandle) {
        super();
        if (constructorType == null) {
            // This is checked before the DEFAULT comparison, so null gives a NullPointerException.
            throw new NullPointerException("Native constructor type cannot be null");
        }
        if (constructorType != NativeConstructorType.DEFAULT) {
            throw new IllegalArgumentException("Invalid native constructor type");
        }
        if (customHandle == 0) {
            // Zero is the no-object handle and is never stored.
            throw new IllegalArgumentException("Invalid native handle");
        }
        nativeHandle = customHandle;
    }

    /**
     * Creates new native object and returns its handle.
     *
     * @return new native object handle
     */
    private static native long createNativeHandle();

    /**
     * Cleans up instance data from the native code.
     *
     * @throws Throwable any undeclared exception
     */
    @Override
    protected void finalize() throws Throwable {
        // clean up native instance
        cleanupNativeHandle();
        // The native instance is freed before the superclass finalizer runs. If cleanup throws,
        // super.finalize() is skipped.
        super.finalize();
    }

    /**
     * Cleans up instance data from the native code.
     */
    private native void cleanupNativeHandle();

    /**
     * Returns the handle to the native instance.
     *
     * @return the native instance handle
     */
    @Override
    protected long getNativeHandle() {
        // Overrides the superclass accessor with this class's handle.
        return nativeHandle;
    }
}
