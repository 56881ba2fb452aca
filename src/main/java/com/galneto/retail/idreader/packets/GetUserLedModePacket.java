/*
 * Parameterless request packet backed by native memory; it is either created through
 * createNativeHandle or wrapped around a given handle, and is cleaned up during finalization.
 */
package com.galneto.retail.idreader.packets;

import com.galneto.retail.idreader.NativeConstructorType;

public class GetUserLedModePacket extends SendablePacket {
	private transient final long nativeHandle;
	
	public GetUserLedModePacket() {
		nativeHandle = createNativeHandle();
	}
	
	/**
	 * For example, (DEFAULT, 0) fails with IllegalArgumentException, (null, 5) fails with
	 * NullPointerException, and (DEFAULT, 5) stores 5 as the handle.
	 */
	private GetUserLedModePacket(NativeConstructorType nativeConstructorType, long nativeHandle) {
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
