/*
 * Holds the opening packet of a firmware upgrade, passing the total upgrade size and the section
 * group size unchanged as longs to createNativeHandle. The later data blocks go out as
 * StoreFirmwareBlockPacket instances, and the reader answers each one with a
 * StoreFirmwareBlockCompletedPacket. This class owns only its own native handle and frees it in
 * finalize.
 */
package com.galneto.retail.idreader.packets;

import com.galneto.retail.idreader.NativeConstructorType;

/**
 * The host shall send this command as the first packet of the firmware upgrade procedure.
 */
public class StartFirmwareUpgradePacket extends SendablePacket {

	private final transient long nativeHandle;

	/**
	 * StartFirmwareUpgradePacket constructor
	 */
	public StartFirmwareUpgradePacket(long firmwareUpgradeSize, long sectionGroupSize) {
		// No range check happens in Java, so a zero, negative or oversized size reaches native
		// code as given.
		this.nativeHandle = createNativeHandle(firmwareUpgradeSize, sectionGroupSize);
	}
	
	// Wraps an existing native handle
	private StartFirmwareUpgradePacket(NativeConstructorType type, long nativeHandle) {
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

	private static native long createNativeHandle(long firmwareUpgradeSize, long sectionGroupSize);

	private native void cleanupNativeHandle();

	@Override
	protected void finalize() throws Throwable {
		cleanupNativeHandle();
		super.finalize();
	}

}
