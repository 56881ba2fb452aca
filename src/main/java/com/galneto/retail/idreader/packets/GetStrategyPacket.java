/*
 * Request packet with no parameters whose content lives in a native object; Java keeps the handle,
 * hands it to Packet, and frees the native object in finalize.
 */
package com.galneto.retail.idreader.packets;

import com.galneto.retail.idreader.NativeConstructorType;

public class GetStrategyPacket extends SendablePacket {
	private transient final long nativeHandle;
	
	public GetStrategyPacket() {
		nativeHandle = createNativeHandle();
	}
	
	private GetStrategyPacket(NativeConstructorType nativeConstructorType, long nativeHandle) {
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
	
	private native void cleanupNativeHandle();
	private static native long createNativeHandle();
	@Override
	protected long getNativeHandle() {
		return nativeHandle;
	}
}
