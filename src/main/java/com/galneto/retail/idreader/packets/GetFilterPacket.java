/*
 * Builds an outgoing request for one FilterType, passes it unchanged to createNativeHandle, and
 * keeps the returned handle as its only state. Native code can also wrap an existing handle
 * through the private constructor, and finalize releases it.
 */
package com.galneto.retail.idreader.packets;

import com.galneto.retail.idreader.NativeConstructorType;
import com.galneto.retail.idreader.rfid.FilterType;

public class GetFilterPacket extends SendablePacket {

    @NativeHandle(NativeReferenceType.STRONG)
    private final transient long nativeHandle;

    /**
     * There is no Java-side null check on filterType; how a null is handled rests with the native
     * constructor.
     */
    public GetFilterPacket(FilterType filterType) {
        nativeHandle = createNativeHandle(filterType);
    }

    /**
     * Called from native code.
     *
     * @param nativeHandle a 64-bit native handle as pointer to a native memory
     * address
     */
    private GetFilterPacket(NativeConstructorType nativeConstructorType, long nativeHandle) {
        // Refuses null, non-DEFAULT and zero-handle arguments, in that order.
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
        // If this throws, the superclass finalizer is skipped.
        cleanupNativeHandle();
        super.finalize();
    }

    @Override
    protected long getNativeHandle() {
        return nativeHandle;
    }
    
    @NativeConstructor
    private static native long createNativeHandle(FilterType filterType);
    
    @NativeDestructor
    private native void cleanupNativeHandle();
}
