package com.galneto.retail.idreader.packets.internal;

import com.galneto.retail.idreader.NativeConstructorType;

/**
 * Class containing the ID and type of the peripheral
 */
public class Peripheral {
    /**
     * Handle to native code.
     */
    private final transient long nativeHandle;

    /**
     * Creates new peripheral with the given ID and type.
     *
     * @param id the ID of the peripheral
     * @param type the type of the peripheral
     */
    public Peripheral(final int id, final PeripheralType type) {
        super();
        // id and type go to native code unchecked, and a null type is not rejected in Java. The
        // handle is owned here until finalize().
        nativeHandle = createNativeHandle(id, type);
    }

    /**
     * Private constructor that should never be called explicitly.
     *
     * @param constructorType special native constructor type
     * @param customHandle native handle
     */
    private Peripheral(final NativeConstructorType constructorType, final long customHandle) {
        super();
        if (constructorType == null) {
            // Null is rejected before the DEFAULT comparison, so it gives a NullPointerException.
            throw new NullPointerException("Native constructor type cannot be null");
        }
        if (constructorType != NativeConstructorType.DEFAULT) {
            throw new IllegalArgumentException("Invalid native constructor type");
        }
        if (customHandle == 0) {
            // Zero stands for no native object and is refused.
            throw new IllegalArgumentException("Invalid native handle");
        }
        nativeHandle = customHandle;
    }

    /**
     * Creates new native object and returns its handle.
     *
     * @param id the ID of the peripheral
     * @param type the type of the peripheral
     * @return new native object handle
     */
    private static native long createNativeHandle(final int id, final PeripheralType type);

    /**
     * Cleans up instance data from the native code.
     *
     * @throws Throwable any undeclared exception
     */
    @Override
    protected void finalize() throws Throwable {
        // clean up native instance
        cleanupNativeHandle();
        // The native instance is freed before Object.finalize(). If cleanup throws, that call is
        // skipped.
        super.finalize();
    }

    /**
     * Cleans up instance data from the native code.
     */
    private native void cleanupNativeHandle();

    /**
     * Returns the id of the peripheral.
     *
     * @return the ID
     */
    public native int getId();

    /**
     * Returns the handle to the native instance.
     *
     * @return the handle
     */
    protected long getNativeHandle() {
        // This is not an override, since Peripheral extends Object directly. Being protected, it
        // is reachable only from this package or subclasses.
        return nativeHandle;
    }

    /**
     * Returns the type of the peripheral.
     *
     * @return the type
     */
    public native PeripheralType getType();

    /**
     * Returns string representation of the instance.
     *
     * @return the string
     */
    @Override
    public native String toString();
}
