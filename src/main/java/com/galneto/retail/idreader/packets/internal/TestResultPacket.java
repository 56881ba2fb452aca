/*
 * Decodes a received test result in native code and exposes the result bytes and the test code
 * through native getters on the stored handle; finalize frees the native object.
 */
package com.galneto.retail.idreader.packets.internal;

import com.galneto.retail.idreader.NativeConstructorType;
import com.galneto.retail.idreader.packets.ReceivablePacket;

public class TestResultPacket extends ReceivablePacket {
    private final transient long nativeHandle;

    public TestResultPacket(byte[] payload) {
        nativeHandle = TestResultPacket.createNativeHandle(payload);
    }

    /**
     * Adopts an existing handle; a null or non-DEFAULT type or a zero handle throws before
     * assignment.
     */
    private TestResultPacket(NativeConstructorType constructorType, long nativeHandle) {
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

    private static native long createNativeHandle(byte[] payload);
    private native void cleanupNativeHandle();

    public native byte[] getResult();
    /**
     * Both code accessors are native; getCode returns a TestCode and getCodeValue a plain int.
     */
    public native TestCode getCode();
    public native int getCodeValue();

    @Override
    public native String toString();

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
