/*
 * Builds a generic diagnostic packet in native memory from a TestCode or a raw integer code,
 * optionally with test data, and also serves as the base for specific test packets, which skip its
 * native creation through the protected no-argument constructor and keep their own handles.
 */
package com.galneto.retail.idreader.packets.internal;

import com.galneto.retail.idreader.NativeConstructorType;
import com.galneto.retail.idreader.packets.SendablePacket;

public class TestPacket extends SendablePacket {
    private final transient long nativeHandle;

    /**
     * Leaves this class's handle at 0; subclasses that use it override getNativeHandle, yet their
     * finalize still chains into this class's finalize and its cleanup.
     */
    protected TestPacket() {
        // DO NOT REMOVE: Additional constructor is intentional, it is used by child classes to bypass native construction.
        nativeHandle = 0;
    }

    public TestPacket(TestCode testCode, byte[] testData) {
        nativeHandle = TestPacket.createNativeHandle(testCode, testData);
    }

    public TestPacket(TestCode testCode) {
        nativeHandle = TestPacket.createNativeHandle(testCode);
    }

    /**
     * Takes a raw integer so codes without a TestCode constant can be sent.
     */
    public TestPacket(int testCode, byte[] testData) {
        nativeHandle = TestPacket.createNativeHandle(testCode, testData);
    }

    /**
     * Adopts an existing handle, refusing a null or non-DEFAULT type and a zero handle.
     */
    private TestPacket(NativeConstructorType constructorType, long nativeHandle) {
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

    private static native long createNativeHandle(TestCode testCode, byte[] testData);
    private static native long createNativeHandle(TestCode testCode);
    private static native long createNativeHandle(int testCode, byte[] testData);
    private native void cleanupNativeHandle();

    @Override
    protected void finalize() throws Throwable {
        this.cleanupNativeHandle();
        super.finalize();
    }

    @Override
    protected long getNativeHandle() {
        return nativeHandle;
    }
}
