/*
 * Holds a query-start event as a native handle with no data getters. Only toString and finalizer
 * cleanup reach the native record, and the record is built from raw bytes or received through the
 * private constructor.
 */
package com.galneto.retail.idreader.events;

import com.galneto.retail.idreader.NativeConstructorType;

public class QueryStartEvent extends InnerEvent {
    /**
     * Transient, so Java serialization leaves the handle out.
     */
    private final transient long nativeHandle;

    @Override
    protected long getNativeHandle() {
        return this.nativeHandle;
    }

    // native method declarations
    
	public QueryStartEvent(final byte[] data) {
		this.nativeHandle = createNativeHandle(data);
	}
	
    private static native long createNativeHandle(final byte[] data);
    
    private native void cleanupNativeHandle();

    // ctor used from JNI
    private QueryStartEvent(final NativeConstructorType nativeConstructorType, final long nativeHandle) {
        if (nativeConstructorType == null) throw new NullPointerException("Native constructor type cannot be null");
        if (nativeConstructorType != NativeConstructorType.DEFAULT) throw new IllegalArgumentException("Invalid native constructor type");
        // Zero is refused, so objects made by this constructor always wrap a nonzero handle.
        if (nativeHandle == 0) throw new IllegalArgumentException("Invalid native handle");

        this.nativeHandle = nativeHandle;
    }

    @Override
    protected void finalize() throws Throwable {
        // The native record is released before the inherited finalizer runs.
        cleanupNativeHandle();
        super.finalize();
    }

    public native String toString();
}
