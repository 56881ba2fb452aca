/*
 * Builds an outgoing request that takes no arguments: the public constructor asks
 * createNativeHandle for a fresh native object and stores its handle. There are no accessors, so
 * getNativeHandle is the request's only Java-visible link to that object, and finalize frees it.
 */
package com.galneto.retail.idreader.packets;

import com.galneto.retail.idreader.NativeConstructorType;

public class GetBarcodeTypesPacket extends SendablePacket {

    @NativeHandle(NativeReferenceType.STRONG)
    private final transient long nativeHandle;

    public GetBarcodeTypesPacket() {
        nativeHandle = createNativeHandle();
    }

    /**
     * Called from native code.
     *
     * @param nativeHandle a 64-bit native handle as pointer to a native memory
     * address
     */
    private GetBarcodeTypesPacket(NativeConstructorType nativeConstructorType, long nativeHandle) {
        // Null, non-DEFAULT and zero-handle inputs are rejected in that order.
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
        // If it throws, super.finalize is skipped.
        cleanupNativeHandle();
        super.finalize();
    }

    @Override
    protected long getNativeHandle() {
        return nativeHandle;
    }
    
    @NativeConstructor
    private static native long createNativeHandle();
    
    @NativeDestructor
    private native void cleanupNativeHandle();
}
