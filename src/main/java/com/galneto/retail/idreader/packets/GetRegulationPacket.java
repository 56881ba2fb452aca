/*
 * Parameterless request packet backed by a native object: Java keeps only the handle, exposes it
 * to Packet through getNativeHandle, and frees the native object in finalize.
 */
package com.galneto.retail.idreader.packets;

import com.galneto.retail.idreader.NativeConstructorType;

public class GetRegulationPacket extends SendablePacket {
	private transient final long nativeHandle;
	
	public GetRegulationPacket() {
		nativeHandle = createNativeHandle();
	}
	
	private GetRegulationPacket(NativeConstructorType nativeConstructorType, long nativeHandle) {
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
	/**
	 * Implements Packet's abstract getNativeHandle by returning the handle stored at construction;
	 * the field is final, so the value never changes for the life of the object.
	 */
	@Override
	protected long getNativeHandle() {
		return nativeHandle;
	}
}
