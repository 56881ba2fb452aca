/*
 * Builds a request packet with no parameters whose content lives in native code, keeping only the
 * handle that createNativeHandle returns and freeing it from finalize.
 */
package com.galneto.retail.idreader.packets;

import com.galneto.retail.idreader.NativeConstructorType;

public class GetOutputPowerPacket extends SendablePacket {
	private transient final long nativeHandle;
	
	public GetOutputPowerPacket() {
		nativeHandle = createNativeHandle();
	}
	
	/**
	 * Adopts an existing native handle; a null type raises NullPointerException, and a type other
	 * than DEFAULT or a zero handle raises IllegalArgumentException.
	 */
	private GetOutputPowerPacket(NativeConstructorType nativeConstructorType, long nativeHandle) {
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
