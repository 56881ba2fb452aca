/*
 * Received packet parsed natively from raw bytes that reports three output power values as ints:
 * minimum, maximum and current; Java holds only the handle, which is freed in finalize.
 */
package com.galneto.retail.idreader.packets;

import com.galneto.retail.idreader.NativeConstructorType;

public class OutputPowerPacket extends ReceivablePacket {
	private transient final long nativeHandle;
	
	/**
	 * Bytes go unchanged to native parsing; the returned handle backs all three power getters.
	 */
	public OutputPowerPacket(byte[] data) {
		nativeHandle = createNativeHandle(data);
	}
	
	private OutputPowerPacket(NativeConstructorType nativeConstructorType, long nativeHandle) {
		if (nativeConstructorType == null)
			throw new NullPointerException("Native constructor type cannot be null");
		if (nativeConstructorType != NativeConstructorType.DEFAULT)
			throw new IllegalArgumentException("Invalid native constructor type");
		if (nativeHandle == 0)
			throw new IllegalArgumentException("Invalid native handle");
		
		this.nativeHandle = nativeHandle;
	}
	
	@Override
	protected void finalize() throws Throwable {
		cleanupNativeHandle();
		super.finalize();
	}
	
	/**
	 * The power values come back as plain ints from native accessors, with no conversion or range
	 * check on the Java side.
	 */
	public native int getMaximumOutputPower();
	public native int getMinimumOutputPower();
	private native void cleanupNativeHandle();
	private static native long createNativeHandle(byte[] data);
	public native int getOutputPower();
	@Override
	protected long getNativeHandle() {
		return nativeHandle;
	}
	
	@Override
	public native String toString();
}
