/*
 * Wraps the host command that switches the reader into a standalone mode. createNativeHandle turns
 * the StandaloneMode value into a native packet, whose handle reaches SendablePacket through
 * getNativeHandle and is released by cleanupNativeHandle during finalization.
 * StandaloneModeStatusPacket reports back a value of the same StandaloneMode type.
 */
package com.galneto.retail.idreader.packets;

import com.galneto.retail.idreader.NativeConstructorType;
import com.galneto.retail.idreader.rfid.StandaloneMode;

/**
 * The host shall send this packet to activate the standalone mode on the reader
 */
public class StartStandaloneModePacket extends SendablePacket {

	private final transient long nativeHandle;

	/**
	 * StartStandaloneModePacket constructor
	 */
	public StartStandaloneModePacket(StandaloneMode standaloneMode) {
		this.nativeHandle = createNativeHandle(standaloneMode);
	}
	
	// Wraps an existing native handle
	private StartStandaloneModePacket(NativeConstructorType type, long nativeHandle) {
		// A null type throws NullPointerException, whereas the other two failures throw
		// IllegalArgumentException.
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

	private static native long createNativeHandle(StandaloneMode standaloneMode);

	private native void cleanupNativeHandle();

	@Override
	protected void finalize() throws Throwable {
		cleanupNativeHandle();
		super.finalize();
	}

}
