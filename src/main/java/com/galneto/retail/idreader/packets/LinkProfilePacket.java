/*
 * Received packet parsed natively from raw bytes; getLinkProfile returns a LinkProfile object
 * built by native code from the stored handle, and finalize frees the native object.
 */
package com.galneto.retail.idreader.packets;

import com.galneto.retail.idreader.NativeConstructorType;
import com.galneto.retail.idreader.rfid.LinkProfile;

public class LinkProfilePacket extends ReceivablePacket {
	private transient final long nativeHandle;
	
	/**
	 * Raw bytes go unchanged to the native parser, and the handle it returns backs every later
	 * getLinkProfile and toString call.
	 */
	public LinkProfilePacket(byte[] data) {
		nativeHandle = createNativeHandle(data);
	}
	
	private LinkProfilePacket(NativeConstructorType nativeConstructorType, long nativeHandle) {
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
	/**
	 * Native accessor that returns a LinkProfile for this packet, built from the native object
	 * behind nativeHandle.
	 */
	public native LinkProfile getLinkProfile();
	@Override
	protected long getNativeHandle() {
		return nativeHandle;
	}
	
	@Override
	public native String toString();
}
