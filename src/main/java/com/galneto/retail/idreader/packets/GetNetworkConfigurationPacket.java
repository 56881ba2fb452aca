/*
 * Wraps a request packet that takes no arguments: the public constructor has native code build the
 * packet and keeps the handle it returns, the private constructor adopts an existing handle, and
 * finalize releases the handle once the instance is garbage collected.
 */
package com.galneto.retail.idreader.packets;

import com.galneto.retail.idreader.NativeConstructorType;

public class GetNetworkConfigurationPacket extends SendablePacket {
	/**
	 * Handle to the native packet, fixed at construction; transient keeps it out of Java
	 * serialization.
	 */
	private transient final long nativeHandle;
	
	public GetNetworkConfigurationPacket() {
		nativeHandle = createNativeHandle();
	}
	
	private GetNetworkConfigurationPacket(NativeConstructorType nativeConstructorType, long nativeHandle) {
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
