/*
 * Builds the argument-free command that stops inventory, which the StartInventoryContinuousPacket
 * docs name as the way to end continuous mode. Its native handle is created in the constructor,
 * read through getNativeHandle and freed in finalize.
 */
package com.galneto.retail.idreader.packets;

import com.galneto.retail.idreader.NativeConstructorType;

/**
 * The host shall send this command to stop inventory.
 */
public class StopInventoryPacket extends SendablePacket {

	private final transient long nativeHandle;

	/**
	 * StopInventoryPacket constructor
	 */
	public StopInventoryPacket() {
		this.nativeHandle = createNativeHandle();
	}
	
	// Wraps an existing native handle
	private StopInventoryPacket(NativeConstructorType type, long nativeHandle) {
		// All three checks run before the final field is assigned, so a rejected call never yields
		// an object.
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
