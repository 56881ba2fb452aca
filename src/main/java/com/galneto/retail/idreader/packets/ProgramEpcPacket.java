/*
 * Builds a request packet that programs a tag's EPC: the public constructor passes encoding
 * method, identifier, EPC bytes, serialization source, SGTIN filter settings and custom data to
 * native code, while two static native factories build packets for raw EPC and SGTIN-96
 * programming. The stored handle backs Packet's native methods and is freed in finalize.
 */
package com.galneto.retail.idreader.packets;

import com.galneto.retail.idreader.NativeConstructorType;
import com.galneto.retail.idreader.epcgen2.SgtinEpcFilterValue;
import com.galneto.retail.idreader.epcprogramming.EpcEncodingMethod;
import com.galneto.retail.idreader.epcprogramming.SerializationSource;

public class ProgramEpcPacket extends SendablePacket {
	private transient final long nativeHandle;
	
	/**
	 * All seven arguments go to createNativeHandle unchanged and in the same order; Java does no
	 * null or range check on any of them.
	 */
	public ProgramEpcPacket(EpcEncodingMethod epcEncodingMethod, long epcIdentifier, byte[] epcData, SerializationSource serializationSource, int sgtinFilterLength, SgtinEpcFilterValue sgtinFilter, byte[] customData) {
		nativeHandle = createNativeHandle(epcEncodingMethod, epcIdentifier, epcData, serializationSource, sgtinFilterLength, sgtinFilter, customData);
	}
	
	private ProgramEpcPacket(NativeConstructorType nativeConstructorType, long nativeHandle) {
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
	private static native long createNativeHandle(EpcEncodingMethod epcEncodingMethod, long epcIdentifier, byte[] epcData, SerializationSource serializationSource, int sgtinFilterLength, SgtinEpcFilterValue sgtinFilter, byte[] customData);
	/**
	 * Static native factory that returns a ready ProgramEpcPacket from raw EPC bytes and an
	 * identifier, without going through the seven-argument public constructor.
	 */
	public static native ProgramEpcPacket programRaw(byte epcData[], long epcIdentifier);
	/**
	 * Native factory taking the company prefix and item reference as strings, the prefix length as
	 * a separate int, an SGTIN filter value and a caller-supplied serial.
	 */
	public static native ProgramEpcPacket programSgtin96UsingSuppliedSerial(String gsOneCompanyPrefix, int gsOneCompanyPrefixLength, SgtinEpcFilterValue sgtinFilter, String itemReference, long serial);
	@Override
	protected long getNativeHandle() {
		return nativeHandle;
	}
}
