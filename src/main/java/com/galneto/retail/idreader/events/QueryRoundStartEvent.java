/*
 * Wraps the native record of a query round's start. Its timestamp, retries left, beam id, Q and
 * target are each fetched by a native getter using the handle set in the constructor. Finalization
 * releases that handle.
 */
package com.galneto.retail.idreader.events;

import com.galneto.retail.idreader.NativeConstructorType;

public class QueryRoundStartEvent extends InnerEvent {
    private final transient long nativeHandle;

    @Override
    protected long getNativeHandle() {
        return this.nativeHandle;
    }

    // native method declarations
    
	public QueryRoundStartEvent(final byte[] data) {
		this.nativeHandle = createNativeHandle(data);
	}
	
    private static native long createNativeHandle(final byte[] data);
    /**
     * Nothing is cached on the Java side, so every getter call reaches native code.
     */
    public native long getTimestamp();
    public native int getRetriesLeft();
	public native int getBeamId();
    public native int getQ();
    public native int getTarget();
    
    private native void cleanupNativeHandle();

    // ctor used from JNI
    private QueryRoundStartEvent(final NativeConstructorType nativeConstructorType, final long nativeHandle) {
        if (nativeConstructorType == null) throw new NullPointerException("Native constructor type cannot be null");
        if (nativeConstructorType != NativeConstructorType.DEFAULT) throw new IllegalArgumentException("Invalid native constructor type");
        // Refuses zero, so objects built through this path always carry a nonzero handle.
        if (nativeHandle == 0) throw new IllegalArgumentException("Invalid native handle");

        this.nativeHandle = nativeHandle;
    }

    @Override
    protected void finalize() throws Throwable {
        // Frees the native record before delegating to the superclass finalizer.
        cleanupNativeHandle();
        super.finalize();
    }

    public native String toString();
}
