/*
 * Request packet taking no arguments, built natively by createNativeHandle; the stored handle
 * reaches Packet through getNativeHandle and is released by cleanupNativeHandle during
 * finalization.
 */
package com.galneto.retail.idreader.packets;

import com.galneto.retail.idreader.NativeConstructorType;

public class GetStandaloneModePacket extends SendablePacket {
	private transient final long nativeHandle;
	
	public GetStandaloneModePacket() {
		nativeHandle = createNativeHandle();
	}
	
	private GetStandaloneModePacket(NativeConstructorType nativeConstructorType, long nativeHandle) {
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
		// Frees the native object before the superclass finalizer runs; this is the only place in
		// the class where cleanupNativeHandle is called.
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
