/*
 * Creates the parameterless outgoing command that starts the barcode reader. createNativeHandle
 * builds the native packet, and getNativeHandle gives it to the SendablePacket base. finalize
 * hands the packet back through cleanupNativeHandle.
 */
package com.galneto.retail.idreader.packets;

import com.galneto.retail.idreader.NativeConstructorType;

/**
 * The host shall send this command to start the barcode reader.
 */
public class StartBarcodeReaderPacket extends SendablePacket {

	private final transient long nativeHandle;

	/**
	 * StartBarcodeReaderPacket constructor
	 */
	public StartBarcodeReaderPacket() {
		this.nativeHandle = createNativeHandle();
	}
	
	// Wraps an existing native handle
	private StartBarcodeReaderPacket(NativeConstructorType type, long nativeHandle) {
		// A zero handle is refused, so this constructor never builds an object whose
		// getNativeHandle would return zero.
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
