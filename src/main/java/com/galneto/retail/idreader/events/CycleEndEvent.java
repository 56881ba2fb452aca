/*
 * Wraps a cycle-end event that lives on the native side. The Java object holds only a handle: the
 * public constructor builds it from raw bytes, and the private constructor takes a ready-made one.
 * Native code supplies the text form and frees the handle when the object is finalized.
 */
package com.galneto.retail.idreader.events;

import com.galneto.retail.idreader.NativeConstructorType;

public class CycleEndEvent extends InnerEvent {
    /**
     * Marked transient, so Java serialization leaves the handle out.
     */
    private final transient long nativeHandle;

    @Override
    protected long getNativeHandle() {
        return this.nativeHandle;
    }

    // Native methods and wrappers
    private native static long createNativeHandle(final byte[] data);

    public CycleEndEvent(final byte[] data) {
        this.nativeHandle = CycleEndEvent.createNativeHandle(data);
    }

    private CycleEndEvent(final NativeConstructorType nativeConstructorType, final long nativeHandle) {
        if (nativeConstructorType == null) throw new NullPointerException("Native constructor type cannot be null");
        if (nativeConstructorType != NativeConstructorType.DEFAULT) throw new IllegalArgumentException("Invalid native constructor type");
        // A zero handle is refused, so this constructor never produces an object wrapping zero.
        if (nativeHandle == 0) throw new IllegalArgumentException("Invalid native handle");

        this.nativeHandle = nativeHandle;
    }

    private native void cleanupNativeHandle();

    protected void finalize() throws Throwable {
        // The native data is released first, and the superclass finalizer runs after it.
        cleanupNativeHandle();
        super.finalize();
    }

    public native String toString();
}
