package com.galneto.retail.idreader.packets.internal;

import com.galneto.retail.idreader.NativeConstructorType;

/**
 * A packet to request information about the connected peripherals
 */
public class GetConnectedPeripheralsCommandPacket extends PeripheralCommandPacket {
    /**
     * Handle to native code.
     */
    private final transient long nativeHandle;

    /**
     * Creates new packet.
     */
    public GetConnectedPeripheralsCommandPacket() {
        // Runs the protected PeripheralCommandPacket constructor, which leaves the parent's own
        // handle at 0.
        super();
        // This class's own handle is the live one, and this finalize() frees it.
        nativeHandle = createNativeHandle();
    }

    /**
     * Private constructor that should never be called explicitly.
     *
     * @param constructorType special native constructor type
     * @param customHandle native handle
     */
    private GetConnectedPeripheralsCommandPacket(final NativeConstructorType constructorType, final long customHandle) {
        super();
        if (constructorType == null) {
            // Null is rejected before the DEFAULT comparison, giving a NullPointerException.
            throw new NullPointerException("Native constructor type cannot be null");
        }
        if (constructorType != NativeConstructorType.DEFAULT) {
            throw new IllegalArgumentException("Invalid native constructor type");
        }
        if (customHandle == 0) {
            // Zero means no native object and is refused.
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
        // Frees this native object. PeripheralCommandPacket.finalize() then runs its own cleanup
        // with the parent handle still 0.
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
        // Overrides PeripheralCommandPacket.getNativeHandle(), which would return 0 for this
        // instance.
        return nativeHandle;
    }
}
