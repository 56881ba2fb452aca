/*
 * Request packet with no parameters whose content lives in native code; the class keeps one
 * handle, exposes it through getNativeHandle, and frees it in finalize.
 */
package com.galneto.retail.idreader.packets;

import com.galneto.retail.idreader.NativeConstructorType;

public class HelloPacket extends SendablePacket {
	/**
	 * One native handle per instance; it is final and transient, so it is set once and left out of
	 * Java serialization.
	 */
	private transient final long nativeHandle;
	
	public HelloPacket() {
		nativeHandle = createNativeHandle();
	}
	
	private HelloPacket(NativeConstructorType nativeConstructorType, long nativeHandle) {
		if (nativeConstructorType == null)
			throw new NullPointerException("Native constructor type cannot be null");
		if (nativeConstructorType != NativeConstructorType.DEFAULT)
			throw new IllegalArgumentException("Invalid native constructor type");
		if (nativeHandle == 0)
			throw new IllegalArgumentException("Invalid native handle");
		
		this.nativeHandle = nativeHandle;
	}
	
	@Override
	protected void finalize() throws Throwable {
		cleanupNativeHandle();
		super.finalize();
	}
	
	private native void cleanupNativeHandle();
	private static native long createNativeHandle();
	@Override
	protected long getNativeHandle() {
		return nativeHandle;
	}
}
