/*
 * Creates an outgoing request with no parameters, whose content createNativeHandle produces
 * entirely. Like the other request packets, it extends SendablePacket and keeps one handle. Native
 * code can wrap an existing handle through the private constructor, and finalize frees the handle.
 */
package com.galneto.retail.idreader.packets;

import com.galneto.retail.idreader.NativeConstructorType;

public class GetEpcGen2SelectStatementsPacket extends SendablePacket {

    @NativeHandle(NativeReferenceType.STRONG)
    private final transient long nativeHandle;

    public GetEpcGen2SelectStatementsPacket() {
        nativeHandle = createNativeHandle();
    }

    /**
     * Called from native code.
     *
     * @param nativeHandle a 64-bit native handle as pointer to a native memory
     * address
     */
    private GetEpcGen2SelectStatementsPacket(NativeConstructorType nativeConstructorType, long nativeHandle) {
        // A handle of zero is refused, so instances built on this path always carry a nonzero
        // handle; a null or non-DEFAULT type is refused before that.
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
        // If this throws, the superclass finalizer does not run.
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
