/*
 * Parses a received packet in native code from raw bytes and exposes two native array accessors,
 * one for metadata flags and one for observations; the handle kept in Java ties these calls to the
 * same native object until finalize frees it.
 */
package com.galneto.retail.idreader.packets;

import com.galneto.retail.idreader.NativeConstructorType;
import com.galneto.retail.idreader.rfid.MetadataFlags;
import com.galneto.retail.idreader.rfid.Observation;

public class InventoryObservationPacket extends ReceivablePacket {
	private transient final long nativeHandle;
	
	/**
	 * The raw bytes go to native createNativeHandle as they are, and each accessor then reads from
	 * the object this handle points to.
	 */
	public InventoryObservationPacket(byte[] data) {
		nativeHandle = createNativeHandle(data);
	}
	
	private InventoryObservationPacket(NativeConstructorType nativeConstructorType, long nativeHandle) {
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
	 * Native code builds and returns the MetadataFlags array from the parsed packet.
	 */
	public native MetadataFlags[] getMetadataFlags();
	private native void cleanupNativeHandle();
	private static native long createNativeHandle(byte[] data);
	@Override
	protected long getNativeHandle() {
		return nativeHandle;
	}
	/**
	 * Native code builds and returns the Observation array from the same native object as the
	 * metadata flags.
	 */
	public native Observation[] getObservations();
	
	@Override
	public native String toString();
}
