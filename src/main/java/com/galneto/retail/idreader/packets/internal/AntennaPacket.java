package com.galneto.retail.idreader.packets.internal;

import com.galneto.retail.idreader.NativeConstructorType;
import com.galneto.retail.idreader.packets.ReceivablePacket;
import com.galneto.retail.idreader.rfid.Antenna;

/**
 * A packet with information about a number of a specific antenna
 */
public class AntennaPacket extends ReceivablePacket {
    /**
     * Handle to native code.
     */
    private final transient long nativeHandle;

    /**
     * Creates new ReceivablePacket from raw binary data.
     *
     * @param packetData source packet data
     */
    public AntennaPacket(final byte[] packetData) {
        super();
        // The native object made from packetData belongs to this instance and is freed only in
        // finalize(). packetData is passed on without any check in Java.
        nativeHandle = createNativeHandle(packetData);
    }

    /**
     * Private constructor that should never be called explicitly.
     *
     * @param constructorType special native constructor type
     * @param customHandle native handle
     */
    private AntennaPacket(final NativeConstructorType constructorType, final long customHandle) {
        super();
        // Null gets its own NullPointerException here. Otherwise the DEFAULT comparison would
        // report null as an invalid type.
        if (constructorType == null) {
            throw new NullPointerException("Native constructor type cannot be null");
        }
        if (constructorType != NativeConstructorType.DEFAULT) {
            throw new IllegalArgumentException("Invalid native constructor type");
        }
        // Zero stands for no native object, so it is refused as a handle.
        if (customHandle == 0) {
            throw new IllegalArgumentException("Invalid native handle");
        }
        nativeHandle = customHandle;
    }

    /**
     * Creates new native object and returns its handle.
     *
     * @param packetData source packet data
     * @return new native object handle
     */
    private static native long createNativeHandle(byte[] packetData);

    /**
     * Cleans up instance data from the native code.
     *
     * @throws Throwable any undeclared exception
     */
    @Override
    protected void finalize() throws Throwable {
        // clean up native instance
        cleanupNativeHandle();
        // The native instance is released before the superclass finalizer runs. If the cleanup
        // throws, super.finalize() is skipped.
        super.finalize();
    }

    /**
     * Cleans up instance data from the native code.
     */
    private native void cleanupNativeHandle();

    /**
     * Returns the handle to the native instance.
     *
     * @return the handle
     */
    @Override
    protected long getNativeHandle() {
        // Overrides the superclass accessor so it reports the handle held by this subclass.
        return nativeHandle;
    }

    /**
     * Returns the pass through antenna number.
     *
     * @return the pass through antenna number
     */
    public native Antenna getPassThroughAntenna();

    /**
     * Returns the receive antenna number.
     *
     * @return the receive antenna number
     */
    public native Antenna getReceiveAntenna();

    /**
     * Returns the transmit antenna number.
     *
     * @return the transmit antenna number
     */
    public native Antenna getTransmitAntenna();

    /**
     * Returns string representation of the instance.
     *
     * @return the string
     */
    @Override
    public native String toString();
}
