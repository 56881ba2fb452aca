/*
 * Wraps a status packet from the reader whose raw bytes are parsed by native code. The constructor
 * hands the byte block to createNativeHandle, and getStandaloneMode and toString then read from
 * that native object. The handle stays fixed for the object's life, and finalize frees it through
 * cleanupNativeHandle.
 */
package com.galneto.retail.idreader.packets;

import com.galneto.retail.idreader.NativeConstructorType;
import com.galneto.retail.idreader.rfid.StandaloneMode;

public class StandaloneModeStatusPacket extends ReceivablePacket {

	private final transient long nativeHandle;

	/**
	 * StandaloneModeStatusPacket constructor
	 */
	public StandaloneModeStatusPacket(byte[] block) {
		this.nativeHandle = createNativeHandle(block);
	}
	
	// Wraps an existing native handle
	private StandaloneModeStatusPacket(NativeConstructorType type, long nativeHandle) {
		// The checks come in this order: a null type first (NullPointerException), then any type
		// other than DEFAULT, then a zero handle. All of them run before the final field is
		// assigned.
		if (type == null) {
			throw new NullPointerException("Native constructor type cannot be null");
		} else if (type != NativeConstructorType.DEFAULT) {
			throw new IllegalArgumentException("Invalid native constructor type");
		} else if (nativeHandle == 0) {
			throw new IllegalArgumentException("Invalid native handle");
		} else {
			this.nativeHandle = nativeHandle;
		}
	}
	

	@Override
	protected long getNativeHandle() {
		return this.nativeHandle;
	}

	private static native long createNativeHandle(byte[] block);

	private native void cleanupNativeHandle();

	public native StandaloneMode getStandaloneMode();

	@Override
	public native String toString();

	@Override
	protected void finalize() throws Throwable {
		cleanupNativeHandle();
		super.finalize();
	}

}
