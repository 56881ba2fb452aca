/*
 * Parses the reader's notice that an LED changed its user state, with createNativeHandle decoding
 * the received block. getLedId and getMode then read the LED id and its LedMode from the native
 * object. It mirrors SetUserLedModePacket, which sends a LedMode in the other direction, and
 * finalize frees the handle.
 */
package com.galneto.retail.idreader.packets;

import com.galneto.retail.idreader.NativeConstructorType;
import com.galneto.retail.idreader.user.LedMode;

/**
 * The reader shall send this packet to update the remote host of a LED its new user-state.
 */
public class UserLedModePacket extends ReceivablePacket {

	private final transient long nativeHandle;

	/**
	 * UserLedModePacket constructor
	 */
	public UserLedModePacket(byte[] block) {
		this.nativeHandle = createNativeHandle(block);
	}
	
	// Wraps an existing native handle
	private UserLedModePacket(NativeConstructorType type, long nativeHandle) {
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

	/**
	 * Returns the LED as a plain int id, whereas SetUserLedModePacket takes only a mode and no id.
	 */
	public native int getLedId();

	public native LedMode getMode();

	@Override
	public native String toString();

	@Override
	protected void finalize() throws Throwable {
		cleanupNativeHandle();
		super.finalize();
	}

}
