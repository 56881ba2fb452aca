/*
 * Decodes a received payload in native code and reads the measurement back: the constructor passes
 * the raw bytes to createNativeHandle, and the antenna, frequency, RSSI and toString accessors all
 * query the native object behind the stored handle, which finalize frees once the instance is
 * collected.
 */
package com.galneto.retail.idreader.packets.internal;

import com.galneto.retail.idreader.NativeConstructorType;
import com.galneto.retail.idreader.packets.ReceivablePacket;
import com.galneto.retail.idreader.rfid.Antenna;

public class RssiMeasurementObservation extends ReceivablePacket {
    private final transient long nativeHandle;

    public RssiMeasurementObservation(byte[] payload) {
        nativeHandle = RssiMeasurementObservation.createNativeHandle(payload);
    }

    /**
     * Adopts a handle created elsewhere; a null or non-DEFAULT type and a zero handle are refused
     * before assignment.
     */
    private RssiMeasurementObservation(NativeConstructorType constructorType, long nativeHandle) {
        if (constructorType == null) {
            throw new NullPointerException("Native constructor type cannot be null");
        } else if (constructorType != NativeConstructorType.DEFAULT) {
            throw new IllegalArgumentException("Invalid native constructor type");
        }

        if (nativeHandle == 0) {
            throw new IllegalArgumentException("Invalid native handle");
        }

        this.nativeHandle = nativeHandle;
    }

    private static native long createNativeHandle(byte[] payload);
    private native void cleanupNativeHandle();

    /**
     * Each getter is native and reads from the object behind nativeHandle rather than from Java
     * fields.
     */
    public native Antenna getTxAntenna();
    public native Antenna getRxAntenna();
    public native long getFrequency();
    public native int getRssi();

    @Override
    public native String toString();

    @Override
    protected void finalize() throws Throwable {
        this.cleanupNativeHandle();
        super.finalize();
    }

    @Override
    protected long getNativeHandle() {
        return nativeHandle;
    }
}
