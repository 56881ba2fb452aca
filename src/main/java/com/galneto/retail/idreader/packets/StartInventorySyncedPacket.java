/*
 * Builds the command that starts synced inventory, with an optional maxDuration chosen by
 * constructor overload. The no-argument form uses the parameterless factory, and the int form
 * calls createNativeHandle(int). The handle is then read through getNativeHandle and freed in
 * finalize.
 */
package com.galneto.retail.idreader.packets;

import com.galneto.retail.idreader.NativeConstructorType;

/**
 * The host shall send this command to start a synced inventory.
 */
public class StartInventorySyncedPacket extends SendablePacket {

	private final transient long nativeHandle;

	/**
	 * StartInventorySyncedPacket constructor
	 */
	public StartInventorySyncedPacket() {
		this.nativeHandle = createNativeHandle();
	}
	
	/**
	 * StartInventorySyncedPacket constructor
	 */
	public StartInventorySyncedPacket(int maxDuration) {
		// maxDuration is passed through as given, and any limit on it is left to native code.
		this.nativeHandle = createNativeHandle(maxDuration);
	}
	
	// Wraps an existing native handle
	private StartInventorySyncedPacket(NativeConstructorType type, long nativeHandle) {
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

	private static native long createNativeHandle(int maxDuration);

	private native void cleanupNativeHandle();

	@Override
	protected void finalize() throws Throwable {
		// Native cleanup runs before super.finalize, so the handle is already released even if the
		// superclass finalizer then throws.
		cleanupNativeHandle();
		super.finalize();
	}

}
