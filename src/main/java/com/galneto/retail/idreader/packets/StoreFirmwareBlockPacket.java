/*
 * Creates one outgoing block of firmware data, passing packetNumber and the byte array together to
 * createNativeHandle. The resulting native packet is exposed through getNativeHandle and freed in
 * finalize. As StartFirmwareUpgradePacket documents, these blocks follow that opening packet.
 */
package com.galneto.retail.idreader.packets;

import com.galneto.retail.idreader.NativeConstructorType;

/**
 * The host shall send this command to store a block of the firmware upgrade.
 */
public class StoreFirmwareBlockPacket extends SendablePacket {

	private final transient long nativeHandle;

	/**
	 * StoreFirmwareBlockPacket constructor
	 */
	public StoreFirmwareBlockPacket(int packetNumber, byte[] data) {
		// Java checks neither the number nor the array, so a null or empty data array goes
		// straight to native code.
		this.nativeHandle = createNativeHandle(packetNumber, data);
	}
	
	// Wraps an existing native handle
	private StoreFirmwareBlockPacket(NativeConstructorType type, long nativeHandle) {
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

	private static native long createNativeHandle(int packetNumber, byte[] data);

	private native void cleanupNativeHandle();

	@Override
	protected void finalize() throws Throwable {
		cleanupNativeHandle();
		super.finalize();
	}

}
