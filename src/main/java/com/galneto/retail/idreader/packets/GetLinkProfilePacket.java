/*
 * Models an outgoing request with no parameters; createNativeHandle creates all of its content,
 * and the code reaches it through the stored handle. The private constructor accepts an existing
 * handle from native code, and finalize gives it back through cleanupNativeHandle.
 */
package com.galneto.retail.idreader.packets;

import com.galneto.retail.idreader.NativeConstructorType;

public class GetLinkProfilePacket extends SendablePacket {

	@NativeHandle(NativeReferenceType.STRONG)
	private final transient long nativeHandle;

	public GetLinkProfilePacket() {
		nativeHandle = createNativeHandle();
	}

	/**
	 * Called from native code.
	 *
	 * @param nativeHandle a 64-bit native handle as pointer to a native memory
	 * address
	 */
	private GetLinkProfilePacket(NativeConstructorType nativeConstructorType, long nativeHandle) {
		// A null type throws NullPointerException; a non-DEFAULT type or a zero handle throws
		// IllegalArgumentException.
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
		// If it throws, super.finalize is skipped.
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
