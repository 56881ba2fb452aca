package com.galneto.retail.idreader.packets;

import com.galneto.retail.idreader.NativeConstructorType;

/**
 * The host shall send this command to start inventory in continuous inventory mode.
 * The host can stop the Inventory Mode by sending the StopInventoryPacket .
 */
public class StartInventoryContinuousPacket extends SendablePacket {

	/**
	 * Final and set once; transient leaves the native address out of Java serialization.
	 */
	private final transient long nativeHandle;

	/**
	 * StartInventoryContinuousPacket constructor
	 */
	public StartInventoryContinuousPacket() {
		this.nativeHandle = createNativeHandle();
	}
	
	// Wraps an existing native handle
	private StartInventoryContinuousPacket(NativeConstructorType type, long nativeHandle) {
		// Objects made here own the wrapped handle too: finalize frees it just like one made by
		// the public constructor.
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

	private static native long createNativeHandle();

	private native void cleanupNativeHandle();

	@Override
	protected void finalize() throws Throwable {
		cleanupNativeHandle();
		super.finalize();
	}

}
