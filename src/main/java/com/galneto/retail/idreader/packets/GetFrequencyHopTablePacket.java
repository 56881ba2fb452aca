/*
 * Creates an outgoing request with no parameters, whose native form comes from createNativeHandle;
 * the reply is not parsed here. The class holds only the handle, rejects bad arguments in the
 * private constructor that native code calls, and frees the handle in finalize.
 */
package com.galneto.retail.idreader.packets;

import com.galneto.retail.idreader.NativeConstructorType;

public class GetFrequencyHopTablePacket extends SendablePacket {

	@NativeHandle(NativeReferenceType.STRONG)
	private final transient long nativeHandle;

	public GetFrequencyHopTablePacket() {
		nativeHandle = createNativeHandle();
	}

	/**
	 * Called from native code.
	 *
	 * @param nativeHandle a 64-bit native handle as pointer to a native memory
	 * address
	 */
	private GetFrequencyHopTablePacket(NativeConstructorType nativeConstructorType, long nativeHandle) {
		// A null type, a non-DEFAULT type and a zero handle each throw, checked in that order.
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
		// This call precedes super.finalize, and an exception here skips it.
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
