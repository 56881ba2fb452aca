package com.galneto.retail.idreader.packets;

/**
 * Base of all packets. Each subclass supplies the native handle that these native methods work on.
 */
public abstract class Packet {
	/**
	 * Subclasses return their final handle field; their constructors reject 0, so an instance
	 * never reports 0.
	 */
	protected abstract long getNativeHandle();
	
	/**
	 * Factory method to create a Packet instance from raw packet data
	 * 
	 * @param data Raw packet data
	 * @return Packet instance
	 */
	static public native Packet deserialize(byte data[]);
	
	/**
	 * Retrieve the command ID for the packet
	 * 
	 */
	public native int getCommandId();
	
	/**
	 * Static, so it needs no instance or handle, unlike the instance methods below.
	 */
	static public native int[] getRegisteredPacketCommandIds();
	
	/**
	 * Retrieve a name of the packet
	 * 
	 * @return The name of the packet
	 */
	public native String getName();
	
	/**
	 * Get the packet as data
	 * 
	 * @return Raw packet data
	 */
	public native byte[] getPacketData();
	
	/**
	 * Retrieve the prefix for the packet
	 * 
	 */
	public native int getPrefix();
	
	/**
	 * Native here, and redeclared native again by several subclasses.
	 */
	@Override
	public native String toString();
}
