/*
 * Parses the reader's acknowledgement of one stored firmware block. The received bytes go to
 * createNativeHandle, and getPacketNumber and toString read from the resulting native object. The
 * handle is freed by cleanupNativeHandle in finalize.
 */
package com.galneto.retail.idreader.packets;

import com.galneto.retail.idreader.NativeConstructorType;

/**
 * The reader shall send this command after the reception of a StoreFirmwareBlockPacket .
 */
public class StoreFirmwareBlockCompletedPacket extends ReceivablePacket {

	private final transient long nativeHandle;

	/**
	 * StoreFirmwareBlockCompletedPacket constructor
	 */
	public StoreFirmwareBlockCompletedPacket(byte[] block) {
		// Parsing happens entirely in native code, and nothing in Java checks the block for null
		// or for its length.
		this.nativeHandle = createNativeHandle(block);
	}
	
	// Wraps an existing native handle
	private StoreFirmwareBlockCompletedPacket(NativeConstructorType type, long nativeHandle) {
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

	public native int getPacketNumber();

	@Override
	public native String toString();

	@Override
	protected void finalize() throws Throwable {
		cleanupNativeHandle();
		super.finalize();
	}

}
