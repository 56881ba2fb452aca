/*
 * Request packet taking no arguments; native code creates its content, the handle passes to Packet
 * through getNativeHandle, and finalize releases it.
 */
package com.galneto.retail.idreader.packets;

import com.galneto.retail.idreader.NativeConstructorType;

public class GetVersionPacket extends SendablePacket {
	private transient final long nativeHandle;
	
	/**
	 * Stores the value that the native createNativeHandle returns; this constructor does not check
	 * it for zero.
	 */
	public GetVersionPacket() {
		nativeHandle = createNativeHandle();
	}
	
	private GetVersionPacket(NativeConstructorType nativeConstructorType, long nativeHandle) {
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
