/*
 * Received packet built natively from raw bytes, reporting battery health and level as ints and
 * the power source as a PowerSource; each accessor reads through the stored handle, and finalize
 * releases the native object.
 */
package com.galneto.retail.idreader.packets;

import com.galneto.retail.idreader.NativeConstructorType;
import com.galneto.retail.idreader.power.PowerSource;

public class PowerStatePacket extends ReceivablePacket {
	private transient final long nativeHandle;
	
	/**
	 * Raw bytes are handed to native code unchanged; the returned handle is what every getter
	 * reads from.
	 */
	public PowerStatePacket(byte[] data) {
		nativeHandle = createNativeHandle(data);
	}
	
	private PowerStatePacket(NativeConstructorType nativeConstructorType, long nativeHandle) {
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
	 * Battery health and level are returned as raw ints from native code; their scale is not set
	 * in Java.
	 */
	public native int getBatteryHealth();
	public native int getBatteryLevel();
	private native void cleanupNativeHandle();
	private static native long createNativeHandle(byte[] data);
	@Override
	protected long getNativeHandle() {
		return nativeHandle;
	}
	
	/**
	 * Returns the power source as a PowerSource value produced by native code.
	 */
	public native PowerSource getPowerSource();
	
	@Override
	public native String toString();
}
