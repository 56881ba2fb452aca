/*
 * Exposes a query-end event whose counters live in native memory. The Java object stores one
 * handle, created from raw bytes or passed into the private constructor. Every getter, toString
 * and the finalizer cleanup are native calls made against that handle.
 */
package com.galneto.retail.idreader.events;

import com.galneto.retail.idreader.NativeConstructorType;

public class QueryEnd extends InnerEvent {
    private final transient long nativeHandle;

    @Override
    protected long getNativeHandle() {
        return this.nativeHandle;
    }

    // native method declarations
    
	public QueryEnd(final byte[] data) {
		this.nativeHandle = createNativeHandle(data);
	}
	
    private static native long createNativeHandle(final byte[] data);
    /**
     * getQueries returns an int, while each of the other counters below returns a long.
     */
    public native int getQueries();
    public native long getRn16Timeouts();
    public native long getEpcTimeouts();
    public native long getRn16Count();
    public native long getReadCount();
    public native long getEpcCrcErrors();
    
    private native void cleanupNativeHandle();

    // ctor used from JNI
    private QueryEnd(final NativeConstructorType nativeConstructorType, final long nativeHandle) {
        if (nativeConstructorType == null) throw new NullPointerException("Native constructor type cannot be null");
        if (nativeConstructorType != NativeConstructorType.DEFAULT) throw new IllegalArgumentException("Invalid native constructor type");
        // Zero is refused here, so objects made by this constructor always wrap a nonzero handle.
        if (nativeHandle == 0) throw new IllegalArgumentException("Invalid native handle");

        this.nativeHandle = nativeHandle;
    }

    @Override
    protected void finalize() throws Throwable {
        // Releases the native record before the superclass finalizer runs.
        cleanupNativeHandle();
        super.finalize();
    }

    public native String toString();
}
