/*
 * Native-backed request packet without arguments; Java holds a single handle, passes it to Packet
 * through getNativeHandle, and frees it in finalize.
 */
package com.galneto.retail.idreader.packets;

import com.galneto.retail.idreader.NativeConstructorType;

public class GetSerialNumberPacket extends SendablePacket {
	/**
	 * Final, so both constructors must assign it exactly once; transient keeps it out of Java
	 * serialization.
	 */
	private transient final long nativeHandle;
	
	public GetSerialNumberPacket() {
		nativeHandle = createNativeHandle();
	}
	
	private GetSerialNumberPacket(NativeConstructorType nativeConstructorType, long nativeHandle) {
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
