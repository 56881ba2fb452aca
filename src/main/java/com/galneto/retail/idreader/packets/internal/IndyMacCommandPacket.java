package com.galneto.retail.idreader.packets.internal;

import com.galneto.retail.idreader.NativeConstructorType;
import com.galneto.retail.idreader.packets.SendablePacket;

/**
 * Command packet for the Indy MAC
 */
public class IndyMacCommandPacket extends SendablePacket {
    /**
     * Handle to native code.
     */
    private final transient long nativeHandle;

    /**
     * Creates new packet for the given command.
     *
     * @param command the command
     */
    public IndyMacCommandPacket(final int command) {
        super();
        // command is passed to native code as is, with no range check in Java. The handle is owned
        // here until finalize().
        nativeHandle = createNativeHandle(command);
    }

    /**
     * Private constructor that should never be called explicitly.
     *
     * @param constructorType special native constructor type
     * @param customHandle native handle
     */
    private IndyMacCommandPacket(final NativeConstructorType constructorType, final long customHandle) {
        super();
        if (constructorType == null) {
            // This is tested first, so null is reported as a NullPointerException.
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
     * @param command the command
     * @return new native object handle
     */
    private static native long createNativeHandle(final int command);

    /**
     * Cleans up instance data from the native code.
     *
     * @throws Throwable any undeclared exception
     */
    @Override
    protected void finalize() throws Throwable {
        // clean up native instance
        cleanupNativeHandle();
        // Native cleanup comes before super.finalize(), which does not run if the cleanup throws.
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
        // Overrides the superclass accessor with the handle held in this class.
        return nativeHandle;
    }
}
