/*
 * Wraps the strategy table received from the reader, with createNativeHandle parsing the byte
 * block natively. getFlags and getSlots return the table as arrays of StrategyFlags and
 * StrategySlot, both read from that native object. toString also reads from it, and finalize
 * releases it through cleanupNativeHandle.
 */
package com.galneto.retail.idreader.packets;

import com.galneto.retail.idreader.NativeConstructorType;
import com.galneto.retail.idreader.rfid.StrategyFlags;
import com.galneto.retail.idreader.rfid.StrategySlot;

/**
 * The host shall use this command to receive the strategy table from the reader.
 */
public class StrategyPacket extends ReceivablePacket {

	private final transient long nativeHandle;

	/**
	 * StrategyPacket constructor
	 */
	public StrategyPacket(byte[] block) {
		// Java makes no check on block, so any validation happens inside createNativeHandle.
		this.nativeHandle = createNativeHandle(block);
	}
	
	// Wraps an existing native handle
	private StrategyPacket(NativeConstructorType type, long nativeHandle) {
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

	public native StrategyFlags[] getFlags();

	public native StrategySlot[] getSlots();

	@Override
	public native String toString();

	@Override
	protected void finalize() throws Throwable {
		cleanupNativeHandle();
		super.finalize();
	}

}
