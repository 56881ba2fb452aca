/*
 * Builds the outgoing command that sets an LED mode, with the packet's content held in native
 * memory. The constructor passes the LedMode to createNativeHandle, and getNativeHandle exposes
 * the resulting handle to the SendablePacket base. finalize releases the handle through
 * cleanupNativeHandle before chaining to the superclass.
 */
package com.galneto.retail.idreader.packets;

import com.galneto.retail.idreader.NativeConstructorType;
import com.galneto.retail.idreader.user.LedMode;

/**
 * The host shall send this packet to set the current mode of the specified LED(s)
 */
public class SetUserLedModePacket extends SendablePacket {

	/**
	 * transient keeps default Java serialization from writing this handle out, and final fixes one
	 * handle for the object's whole life.
	 */
	private final transient long nativeHandle;

	/**
	 * SetUserLedModePacket constructor
	 */
	public SetUserLedModePacket(LedMode mode) {
		this.nativeHandle = createNativeHandle(mode);
	}
	
	// Wraps an existing native handle
	private SetUserLedModePacket(NativeConstructorType type, long nativeHandle) {
		// The checks run in a fixed order, so a null type reports NullPointerException even when
		// the handle is also zero.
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

	private static native long createNativeHandle(LedMode mode);

	private native void cleanupNativeHandle();

	@Override
	protected void finalize() throws Throwable {
		cleanupNativeHandle();
		super.finalize();
	}

}
