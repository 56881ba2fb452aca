/*
 * Holds a received packet parsed natively from a byte buffer and exposes only its handle. Unlike
 * the other received packets here, it declares no field accessors and no native toString, so
 * toString comes from the superclass chain.
 */
package com.galneto.retail.idreader.packets;

import com.galneto.retail.idreader.NativeConstructorType;

public class EpcGen2WriteCompletedPacket extends ReceivablePacket {

    @NativeHandle(NativeReferenceType.STRONG)
    private final transient long nativeHandle;

    public EpcGen2WriteCompletedPacket(byte[] buffer) {
        nativeHandle = createNativeHandle(buffer);
    }

    /**
     * Called from native code.
     *
     * @param nativeHandle a 64-bit native handle as pointer to a native memory
     * address
     */
    private EpcGen2WriteCompletedPacket(NativeConstructorType nativeConstructorType, long nativeHandle) {
        // A null type fails with NullPointerException before the DEFAULT comparison. A zero handle
        // is refused, so this path never stores zero.
        if (nativeConstructorType == null) {
            throw new NullPointerException("Native constructor type cannot be null");
        }
        if (nativeConstructorType != NativeConstructorType.DEFAULT) {
            throw new IllegalArgumentException("Invalid native constructor type");
        }
        if (nativeHandle == 0) {
            throw new IllegalArgumentException("Invalid native handle");
        }
        this.nativeHandle = nativeHandle;
    }

    @Override
    @NativeDestructor
    protected void finalize() throws Throwable {
        // If cleanupNativeHandle throws, super.finalize is not reached.
        cleanupNativeHandle();
        super.finalize();
    }

    @Override
    protected long getNativeHandle() {
        return nativeHandle;
    }

    @NativeConstructor
    private static native long createNativeHandle(byte[] buffer);

    @NativeDestructor
    private native void cleanupNativeHandle();
}
