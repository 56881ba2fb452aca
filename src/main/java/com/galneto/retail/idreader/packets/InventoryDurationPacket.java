/*
 * Received packet built natively from raw bytes, exposing one value through the native
 * getDuration; Java holds only the handle, which cleanupNativeHandle releases during finalization.
 */
package com.galneto.retail.idreader.packets;

import com.galneto.retail.idreader.NativeConstructorType;

public class InventoryDurationPacket extends ReceivablePacket {
	private transient final long nativeHandle;
	
	/**
	 * No Java-side check on data; the bytes go straight to the native parser, whose handle becomes
	 * this object's identity.
	 */
	public InventoryDurationPacket(byte[] data) {
		nativeHandle = createNativeHandle(data);
	}
	
	private InventoryDurationPacket(NativeConstructorType nativeConstructorType, long nativeHandle) {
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
	
	/**
	 * Returns an int read from the native object by native code; Java does no conversion or range
	 * check.
	 */
	public native int getDuration();
	private native void cleanupNativeHandle();
	private static native long createNativeHandle(byte[] data);
	@Override
	protected long getNativeHandle() {
		return nativeHandle;
	}
	
	@Override
	public native String toString();
}
