/*
 * Wraps a cycle-start event kept in native memory and referenced by a single handle. The handle
 * comes from raw bytes through the public constructor, or is passed in through the private one.
 * toString and the cleanup run in native code, and cleanup happens when the object is finalized.
 */
package com.galneto.retail.idreader.events;

import com.galneto.retail.idreader.NativeConstructorType;

public class CycleStartEvent extends InnerEvent {
    /**
     * Transient, so serializing the event does not carry the handle along.
     */
    private final transient long nativeHandle;

    @Override
    protected long getNativeHandle() {
        return this.nativeHandle;
    }

    // Native methods and wrappers
    private native static long createNativeHandle(final byte[] data);

    public CycleStartEvent(final byte[] data) {
        this.nativeHandle = CycleStartEvent.createNativeHandle(data);
    }

    private CycleStartEvent(final NativeConstructorType nativeConstructorType, final long nativeHandle) {
        if (nativeConstructorType == null) throw new NullPointerException("Native constructor type cannot be null");
        if (nativeConstructorType != NativeConstructorType.DEFAULT) throw new IllegalArgumentException("Invalid native constructor type");
        // Rejects zero, so objects made through this path always hold a nonzero handle.
        if (nativeHandle == 0) throw new IllegalArgumentException("Invalid native handle");

        this.nativeHandle = nativeHandle;
    }

    private native void cleanupNativeHandle();

    protected void finalize() throws Throwable {
        // Frees the native side before handing over to the inherited finalizer.
        cleanupNativeHandle();
        super.finalize();
    }

    public native String toString();
}
