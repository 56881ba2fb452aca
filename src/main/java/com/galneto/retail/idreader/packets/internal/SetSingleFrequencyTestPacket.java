/*
 * Builds a test packet whose native form is created from one frequency; it extends TestPacket but
 * keeps its own handle field and overrides getNativeHandle, so callers see this handle rather than
 * the parent's.
 */
package com.galneto.retail.idreader.packets.internal;

import com.galneto.retail.idreader.NativeConstructorType;

/**
 * Instructs the device to switch to single frequency rfid mode on the given frequency.
 */
public class SetSingleFrequencyTestPacket extends TestPacket {
    private final transient long nativeHandle;

    /**
     * The implicit super() runs TestPacket's protected no-argument constructor, leaving the
     * parent's handle at 0 before this class creates its own.
     */
    public SetSingleFrequencyTestPacket(int frequency) {
        nativeHandle = SetSingleFrequencyTestPacket.createNativeHandle(frequency);
    }

    private SetSingleFrequencyTestPacket(NativeConstructorType constructorType, long nativeHandle) {
        if (constructorType == null) {
            throw new NullPointerException("Native constructor type cannot be null");
        } else if (constructorType != NativeConstructorType.DEFAULT) {
            throw new IllegalArgumentException("Invalid native constructor type");
        }

        if (nativeHandle == 0) {
            throw new IllegalArgumentException("Invalid native handle");
        }

        this.nativeHandle = nativeHandle;
    }

    private static native long createNativeHandle(int frequency);
    private native void cleanupNativeHandle();

    @Override
    protected void finalize() throws Throwable {
        // super.finalize() continues into TestPacket.finalize, which runs the parent's own cleanup
        // as well.
        this.cleanupNativeHandle();
        super.finalize();
    }

    @Override
    protected long getNativeHandle() {
        return nativeHandle;
    }
}
