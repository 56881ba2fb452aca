package com.galneto.retail.idreader.packets;

import com.galneto.retail.idreader.NativeConstructorType;

/**
 * Packet received from reader containing its serial number as a string.
 */
public class SerialNumberPacket
        extends ReceivablePacket {

    // Native pointer to a "C" structure.
    private final transient long nativeHandle;

    /**
     * Instantiates a new {@code SerialNumberPacket}.
     * @param packetBytes The payload bytes for this packet.
     */
    public SerialNumberPacket(byte[] packetBytes) {
        super();
        // The serial number is not stored in Java. It stays in the native structure parsed from
        // these bytes.
        nativeHandle = createNativeHandle(packetBytes);
    }

    // used only for internal use by native code
    private SerialNumberPacket(NativeConstructorType constructorType, long packetHandle) {
        super();

        // Wraps a structure made by native code. A null type throws NullPointerException, and
        // anything but DEFAULT throws IllegalArgumentException.
        if (constructorType == null)
            throw new NullPointerException("Native constructor type cannot be null");
        if (constructorType != NativeConstructorType.DEFAULT)
            throw new IllegalArgumentException("Invalid native constructor type");
        // A zero handle is rejected because zero is the field's default.
        if (packetHandle == 0)
            throw new IllegalArgumentException("Invalid native handle");

        // A throw above can still leave the object finalizable with the field at 0.
        nativeHandle = packetHandle;
    }

    // Creates the native structure for this packet.
    private native static long createNativeHandle(byte[] packetBytes);

    // Ensure our native handles is properly deleted.
    private native void cleanupNativeHandle();

    @Override
    protected long getNativeHandle() {
        return nativeHandle;
    }

    @Override
    protected void finalize()
            throws Throwable {
        // Frees the native structure once, before the superclass finalizer.
        cleanupNativeHandle();
        super.finalize();
    }

    /**
     * Returns the serial number of the reader device.
     * @return the serial number of the reader device.
     */
    public native String getSerialNumber();

    /**
     * Returns a string representation of this class.
     * @return a string representation of this class.
     */
    @Override
    public native String toString();

}
