package com.galneto.retail.idreader.packets.internal;

import com.galneto.retail.idreader.NativeConstructorType;
import com.galneto.retail.idreader.packets.SendablePacket;

/**
 * Command packet to request information about or change the peripherals
 */
public class PeripheralCommandPacket extends SendablePacket {
    /**
     * Handle to native code.
     */
    private final transient long nativeHandle;

    /**
     * Creates an instance, but does not create (or set) any native handle.
     */
    protected PeripheralCommandPacket() {
        super();
        // Subclasses hold their own handle, so this field stays 0 for them. This class's
        // finalize() still runs its native cleanup.
        nativeHandle = 0;
    }

    /**
     * Private constructor that should never be called explicitly.
     *
     * @param constructorType special native constructor type
     * @param customHandle native handle
     */
    private PeripheralCommandPacket(final NativeConstructorType constructorType, final long customHandle) {
        super();
        if (constructorType == null) {
            throw new NullPointerException("Native constructor type cannot be null");
        }
        if (constructorType != NativeConstructorType.DEFAULT) {
            throw new IllegalArgumentException("Invalid native constructor type");
        }
        if (customHandle == 0) {
            // Zero is refused here, so only the protected constructor leaves the field at 0.
            throw new IllegalArgumentException("Invalid native handle");
        }
        nativeHandle = customHandle;
    }

    /**
     * Cleans up instance data from the native code.
     *
     * @throws Throwable any undeclared exception
     */
    @Override
    protected void finalize() throws Throwable {
        // clean up native instance
        cleanupNativeHandle();
        // A subclass's super.finalize() also lands here while this field is 0. Cleanup comes
        // before the SendablePacket finalizer.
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
        // Subclasses override this, so callers of a subclass instance do not see this 0.
        return nativeHandle;
    }
}
