package com.galneto.retail.idreader.packets.internal;

import com.galneto.retail.idreader.NativeConstructorType;
import com.galneto.retail.idreader.packets.SendablePacket;

/**
 * Command packet to retrieve the available beams
 */
public class GetAvailableBeamsPacket extends SendablePacket {
    /**
     * Handle to native code.
     */
    private final transient long nativeHandle;

    /**
     * Creates new packet.
     */
    public GetAvailableBeamsPacket() {
        super();
        // Created with no arguments. The handle belongs to this instance and is released only by
        // finalize().
        nativeHandle = createNativeHandle();
    }

    /**
     * Private constructor that should never be called explicitly.
     *
     * @param constructorType special native constructor type
     * @param customHandle native handle
     */
    private GetAvailableBeamsPacket(final NativeConstructorType constructorType, final long customHandle) {
        super();
        if (constructorType == null) {
            // Null is caught first, as a NullPointerException, before the type comparison.
            throw new NullPointerException("Native constructor type cannot be null");
        }
        if (constructorType != NativeConstructorType.DEFAULT) {
            throw new IllegalArgumentException("Invalid native constructor type");
        }
        if (customHandle == 0) {
            // A zero handle means no native object, so it is rejected.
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
        // Cleanup comes before super.finalize(). An exception from cleanupNativeHandle() prevents
        // the superclass finalizer from running.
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
        // Overrides the superclass accessor so it returns this class's handle.
        return nativeHandle;
    }
}
