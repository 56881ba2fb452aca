/*
 * Creates the command that starts smart-mode inventory, which takes no arguments. The result of
 * the native factory is kept in a final field, passed to the SendablePacket base through
 * getNativeHandle, and freed by cleanupNativeHandle when the object is finalized.
 */
package com.galneto.retail.idreader.packets;

import com.galneto.retail.idreader.NativeConstructorType;

/**
 * The host shall send this command to start inventory in smart inventory mode.
 */
public class StartInventorySmartPacket extends SendablePacket {

	private final transient long nativeHandle;

	/**
	 * StartInventorySmartPacket constructor
	 */
	public StartInventorySmartPacket() {
		this.nativeHandle = createNativeHandle();
	}
	
	// Wraps an existing native handle
	private StartInventorySmartPacket(NativeConstructorType type, long nativeHandle) {
		// Only NativeConstructorType.DEFAULT is accepted, so an existing handle cannot be wrapped
		// under any other construction type.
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
