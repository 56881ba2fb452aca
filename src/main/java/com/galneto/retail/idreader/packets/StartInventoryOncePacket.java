/*
 * Builds the host command for one-shot inventory in two forms. The no-argument constructor calls
 * the parameterless native factory, while the second constructor passes maxDuration and rounds to
 * its overload. Either way the handle is stored once, returned by getNativeHandle for sending, and
 * released in finalize.
 */
package com.galneto.retail.idreader.packets;

import com.galneto.retail.idreader.NativeConstructorType;

/**
 * The host shall send this command to start inventory in one-shot inventory mode.
 */
public class StartInventoryOncePacket extends SendablePacket {

	private final transient long nativeHandle;

	/**
	 * StartInventoryOncePacket constructor
	 */
	public StartInventoryOncePacket() {
		this.nativeHandle = createNativeHandle();
	}
	
	/**
	 * StartInventoryOncePacket constructor
	 */
	public StartInventoryOncePacket(int maxDuration, int rounds) {
		// Both ints go to native code unchecked, because Java does not test for a zero or negative
		// duration or round count.
		this.nativeHandle = createNativeHandle(maxDuration, rounds);
	}
	
	// Wraps an existing native handle
	private StartInventoryOncePacket(NativeConstructorType type, long nativeHandle) {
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

	private static native long createNativeHandle(int maxDuration, int rounds);

	private native void cleanupNativeHandle();

	@Override
	protected void finalize() throws Throwable {
		cleanupNativeHandle();
		super.finalize();
	}

}
