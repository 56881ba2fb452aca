/*
 * Received packet parsed natively from raw bytes, exposing four IpAddress values (DNS, gateway,
 * own address, subnet) and two boolean flags, all read by native methods through the stored
 * handle, which finalize releases.
 */
package com.galneto.retail.idreader.packets;

import com.galneto.retail.idreader.NativeConstructorType;
import com.galneto.retail.idreader.network.IpAddress;

public class NetworkConfigurationPacket extends ReceivablePacket {
	private transient final long nativeHandle;
	
	/**
	 * The raw data is passed unchanged to createNativeHandle; every getter then reads from that
	 * one native object.
	 */
	public NetworkConfigurationPacket(byte[] data) {
		nativeHandle = createNativeHandle(data);
	}
	
	private NetworkConfigurationPacket(NativeConstructorType nativeConstructorType, long nativeHandle) {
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
	 * Each IpAddress getter is a separate native call returning an IpAddress for one field of the
	 * parsed packet.
	 */
	public native IpAddress getDnsAddress();
	public native IpAddress getGatewayAddress();
	public native IpAddress getIpAddress();
	private native void cleanupNativeHandle();
	private static native long createNativeHandle(byte[] data);
	@Override
	protected long getNativeHandle() {
		return nativeHandle;
	}
	
	public native IpAddress getSubnetAddress();
	/**
	 * isDynamic and isFixed are separate native queries; no Java code ties one to the negation of
	 * the other.
	 */
	public native boolean isDynamic();
	public native boolean isFixed();
	
	@Override
	public native String toString();
}
