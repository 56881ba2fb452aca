/*
 * Holds an event of unrecognized kind as an opaque native handle. Only its text form and its
 * cleanup are available, both through native calls. The handle comes from raw bytes or from the
 * private constructor.
 */
package com.galneto.retail.idreader.events;

import com.galneto.retail.idreader.NativeConstructorType;

public class UnknownEvent extends InnerEvent {
    /**
     * Transient, so serialization skips the handle.
     */
    private final transient long nativeHandle;

    @Override
    protected long getNativeHandle() {
        return this.nativeHandle;
    }

    // Native methods and wrappers
    private native static long createNativeHandle(final byte[] data);

    public UnknownEvent(final byte[] data) {
        this.nativeHandle = UnknownEvent.createNativeHandle(data);
    }

    private UnknownEvent(final NativeConstructorType nativeConstructorType, final long nativeHandle) {
        if (nativeConstructorType == null) throw new NullPointerException("Native constructor type cannot be null");
        if (nativeConstructorType != NativeConstructorType.DEFAULT) throw new IllegalArgumentException("Invalid native constructor type");
        // Zero is rejected, so objects made through this path never wrap a zero handle.
        if (nativeHandle == 0) throw new IllegalArgumentException("Invalid native handle");

        this.nativeHandle = nativeHandle;
    }

    private native void cleanupNativeHandle();

    protected void finalize() throws Throwable {
        // Frees the native record before the superclass finalizer runs.
        cleanupNativeHandle();
        super.finalize();
    }

    public native String toString();
}
