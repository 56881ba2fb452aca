/*
 * Parses the reader's version report, turning the byte block into a native object through
 * createNativeHandle. getHardwareVersion, getSoftwareVersion and toString all read from that
 * object. The handle is kept in a final transient field and released in finalize.
 */
package com.galneto.retail.idreader.packets;

import com.galneto.retail.idreader.NativeConstructorType;

/**
 * The reader shall send this command to the host with its software and hardware versions.
 */
public class VersionPacket extends ReceivablePacket {

	private final transient long nativeHandle;

	/**
	 * VersionPacket constructor
	 */
	public VersionPacket(byte[] block) {
		this.nativeHandle = createNativeHandle(block);
	}
	
	// Wraps an existing native handle
	private VersionPacket(NativeConstructorType type, long nativeHandle) {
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
	 * Both versions come back as plain ints with no formatting in Java, while toString gives the
	 * native text form of the whole packet.
	 */
	public native int getHardwareVersion();

	public native int getSoftwareVersion();

	@Override
	public native String toString();

	@Override
	protected void finalize() throws Throwable {
		cleanupNativeHandle();
		super.finalize();
	}

}
