/*
 * Represents an outgoing request with no parameters, built by a single no-argument native call
 * whose handle is kept for the object's lifetime. Native code can also wrap an existing handle
 * through the private constructor, and finalize returns the native object through
 * cleanupNativeHandle.
 */
package com.galneto.retail.idreader.packets;

import com.galneto.retail.idreader.NativeConstructorType;

public class GetEnabledEventsPacket extends SendablePacket {

    /**
     * Final and transient: assigned once by a constructor and ignored by Java serialization.
     */
    @NativeHandle(NativeReferenceType.STRONG)
    private final transient long nativeHandle;

    public GetEnabledEventsPacket() {
        nativeHandle = createNativeHandle();
    }

    /**
     * Called from native code.
     *
     * @param nativeHandle a 64-bit native handle as pointer to a native memory
     * address
     */
    private GetEnabledEventsPacket(NativeConstructorType nativeConstructorType, long nativeHandle) {
        // The null check comes first, so a null type yields NullPointerException rather than
        // IllegalArgumentException.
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
