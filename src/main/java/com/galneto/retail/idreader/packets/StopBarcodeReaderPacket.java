/*
 * Counterpart to StartBarcodeReaderPacket, building the argument-free stop command in native
 * memory. It hands the handle to the SendablePacket base through getNativeHandle and frees it in
 * finalize.
 */
package com.galneto.retail.idreader.packets;

import com.galneto.retail.idreader.NativeConstructorType;

/**
 * The host shall send this command to stop the barcode reader.
 */
public class StopBarcodeReaderPacket extends SendablePacket {

	/**
	 * Either constructor sets this once and it never changes afterwards. The wrapping constructor
	 * refuses zero, but the public one stores whatever createNativeHandle returns.
	 */
	private final transient long nativeHandle;

	/**
	 * StopBarcodeReaderPacket constructor
	 */
	public StopBarcodeReaderPacket() {
		this.nativeHandle = createNativeHandle();
	}
	
	// Wraps an existing native handle
	private StopBarcodeReaderPacket(NativeConstructorType type, long nativeHandle) {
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
