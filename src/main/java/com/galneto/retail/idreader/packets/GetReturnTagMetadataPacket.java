/*
 * Request packet with no parameters whose data sits in native memory; the handle is created
 * natively, or adopted through the validating private constructor, and is released when the object
 * is finalized.
 */
package com.galneto.retail.idreader.packets;

import com.galneto.retail.idreader.NativeConstructorType;

public class GetReturnTagMetadataPacket extends SendablePacket {
	private transient final long nativeHandle;
	
	public GetReturnTagMetadataPacket() {
		nativeHandle = createNativeHandle();
	}
	
	/**
	 * Checks run in order: a null type raises NullPointerException before the DEFAULT comparison,
	 * so a null type never reaches IllegalArgumentException.
	 */
	private GetReturnTagMetadataPacket(NativeConstructorType nativeConstructorType, long nativeHandle) {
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
