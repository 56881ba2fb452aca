/*
 * Wraps the native record of a query round's end. The timestamp, the Q value and the per-round
 * counters are read through native getters on the handle stored at construction. The handle is
 * released when the garbage collector finalizes the object.
 */
package com.galneto.retail.idreader.events;

import com.galneto.retail.idreader.NativeConstructorType;

public class QueryRoundEndEvent extends InnerEvent {
    private final transient long nativeHandle;

    @Override
    protected long getNativeHandle() {
        return this.nativeHandle;
    }

    // native method declarations
    
	public QueryRoundEndEvent(final byte[] data) {
		this.nativeHandle = createNativeHandle(data);
	}
	
    private static native long createNativeHandle(final byte[] data);
    /**
     * The timestamp is a long, while Q and every counter in this class are ints.
     */
    public native long getTimestamp();
    public native int getQ();
    public native int getRn16Timeouts();
    public native int getEpcTimeouts();
    public native int getRn16Count();
    public native int getReadCount();
    public native int getEpcCrcErrors();
    
    private native void cleanupNativeHandle();

    // ctor used from JNI
    private QueryRoundEndEvent(final NativeConstructorType nativeConstructorType, final long nativeHandle) {
        if (nativeConstructorType == null) throw new NullPointerException("Native constructor type cannot be null");
        if (nativeConstructorType != NativeConstructorType.DEFAULT) throw new IllegalArgumentException("Invalid native constructor type");
        // A zero handle is rejected, so this constructor never yields an object that wraps zero.
        if (nativeHandle == 0) throw new IllegalArgumentException("Invalid native handle");

        this.nativeHandle = nativeHandle;
    }

    @Override
    protected void finalize() throws Throwable {
        // Native cleanup comes first, and the inherited finalizer runs afterwards.
        cleanupNativeHandle();
        super.finalize();
    }

    public native String toString();
}
