package com.galneto.retail.idreader.packets.internal;

import com.galneto.retail.idreader.NativeConstructorType;

/**
 * A packet to request the uptime (how long the reader is running already)
 */
public class GetUptimeTestPacket extends TestPacket {
    /**
     * Handle to native code.
     */
    private final transient long nativeHandle;

    /**
     * Creates new packet.
     */
    public GetUptimeTestPacket() {
        super();
        // The native object needs no input, and its handle is owned here until finalize() releases
        // it.
        nativeHandle = createNativeHandle();
    }

    /**
     * Private constructor that should never be called explicitly.
     *
     * @param constructorType special native constructor type
     * @param customHandle native handle
     */
    private GetUptimeTestPacket(final NativeConstructorType constructorType, final long customHandle) {
        super();
        if (constructorType == null) {
            // The null check comes first, so null is reported as a NullPointerException.
            throw new NullPointerException("Native constructor type cannot be null");
        }
        if (constructorType != NativeConstructorType.DEFAULT) {
            throw new IllegalArgumentException("Invalid native constructor type");
        }
        if (customHandle == 0) {
            // Zero is the no-object handle, so it is rejected.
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
        // The native instance is freed before the TestPacket finalizer, which does not run if
        // cleanup throws.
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
        // Overrides the TestPacket accessor so it returns this class's handle.
        return nativeHandle;
    }
}
