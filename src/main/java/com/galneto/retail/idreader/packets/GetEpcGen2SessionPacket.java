/*
 * Sends a request with no arguments, whose native form createNativeHandle builds in the public
 * constructor. The handle is the whole Java-side state: getNativeHandle returns it, and finalize
 * releases it through cleanupNativeHandle before calling super.finalize.
 */
package com.galneto.retail.idreader.packets;

import com.galneto.retail.idreader.NativeConstructorType;

public class GetEpcGen2SessionPacket extends SendablePacket {

    @NativeHandle(NativeReferenceType.STRONG)
    private final transient long nativeHandle;

    public GetEpcGen2SessionPacket() {
        nativeHandle = createNativeHandle();
    }

    /**
     * Called from native code.
     *
     * @param nativeHandle a 64-bit native handle as pointer to a native memory
     * address
     */
    private GetEpcGen2SessionPacket(NativeConstructorType nativeConstructorType, long nativeHandle) {
        // Each guard throws before the field is set, so a rejected call leaves no instance holding
        // the handle.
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
        // An exception thrown here means super.finalize is never called.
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
