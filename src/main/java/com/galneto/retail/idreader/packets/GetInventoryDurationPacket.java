/*
 * Wraps an outgoing request with no arguments, built natively at construction, and stores the
 * returned handle in a final transient field. Native code reaches the private constructor, which
 * validates its arguments, and finalize releases the native object.
 */
package com.galneto.retail.idreader.packets;

import com.galneto.retail.idreader.NativeConstructorType;

public class GetInventoryDurationPacket extends SendablePacket {

	@NativeHandle(NativeReferenceType.STRONG)
	private final transient long nativeHandle;

	public GetInventoryDurationPacket() {
		nativeHandle = createNativeHandle();
	}

	/**
	 * Called from native code.
	 *
	 * @param nativeHandle a 64-bit native handle as pointer to a native memory
	 * address
	 */
	private GetInventoryDurationPacket(NativeConstructorType nativeConstructorType, long nativeHandle) {
		// Rejection order: a null type, then any type but DEFAULT, then a zero handle, so no
		// instance made here wraps zero.
		if (nativeConstructorType == null) {
			throw new NullPointerException("Native constructor type cannot be null");
		}
		if (nativeConstructorType != NativeConstructorType.DEFAULT) {
			throw new IllegalArgumentException("Invalid native constructor type");
		}
		if (nativeHandle == 0) {
			throw new IllegalArgumentException("Invalid native handle");
		}
		this.nativeHandle = nativeHandle;
	}

	@Override
	@NativeDestructor
	protected void finalize() throws Throwable {
		// If it throws, super.finalize does not run.
		cleanupNativeHandle();
		super.finalize();
	}

	@Override
	protected long getNativeHandle() {
		return nativeHandle;
	}

	@NativeConstructor
	private static native long createNativeHandle();

	@NativeDestructor
	private native void cleanupNativeHandle();
}
