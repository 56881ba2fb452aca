/*
 * Wraps a received packet: the public constructor passes raw bytes to native code, which builds
 * the packet and returns a handle; toString is also native, and finalize releases the native
 * object.
 */
package com.galneto.retail.idreader.packets;

import com.galneto.retail.idreader.NativeConstructorType;

public class InventoryCompletedPacket extends ReceivablePacket {
	private transient final long nativeHandle;
	
	/**
	 * The array is handed to createNativeHandle unchanged; parsing it, and how null or short data
	 * is handled, happens in native code.
	 */
	public InventoryCompletedPacket(byte[] data) {
		nativeHandle = createNativeHandle(data);
	}
	
	private InventoryCompletedPacket(NativeConstructorType nativeConstructorType, long nativeHandle) {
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
	private static native long createNativeHandle(byte[] data);
	@Override
	protected long getNativeHandle() {
		return nativeHandle;
	}
	
	/**
	 * The text form comes from native code instead of Object's default toString.
	 */
	@Override
	public native String toString();
}
