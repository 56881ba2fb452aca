package com.galneto.retail.idreader.packets.internal;

import com.galneto.retail.idreader.NativeConstructorType;

/**
 * A packet to request the critical error log
 */
public class GetCriticalErrorLogTestPacket extends TestPacket {
    /**
     * Handle to native code.
     */
    private final transient long nativeHandle;

    /**
     * Creates new packet.
     */
    public GetCriticalErrorLogTestPacket() {
        super();
        // Created with no arguments. This instance owns the handle and frees it only in
        // finalize().
        nativeHandle = createNativeHandle();
    }

    /**
     * Private constructor that should never be called explicitly.
     *
     * @param constructorType special native constructor type
     * @param customHandle native handle
     */
    private GetCriticalErrorLogTestPacket(final NativeConstructorType constructorType, final long customHandle) {
        super();
        if (constructorType == null) {
            // This is tested before the DEFAULT comparison, so null raises a NullPointerException.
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
        // Native cleanup runs before the TestPacket finalizer. If it throws, super.finalize() is
        // skipped.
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
        // Overrides the TestPacket accessor with the handle held in this class.
        return nativeHandle;
    }
}
