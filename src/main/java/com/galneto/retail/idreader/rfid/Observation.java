/*
 * Wraps a native tag observation made of an EPC byte array and optional Metadata, addressed by
 * nativeHandle. Its getters read either the whole EPC and Metadata or single fields such as RSSI
 * and antennas straight from the native record. The only Java state is the handle. The record is
 * freed by cleanupNativeHandle during finalization.
 */
package com.galneto.retail.idreader.rfid;

import com.galneto.retail.idreader.NativeConstructorType;

@SuppressWarnings("unused")
public class Observation {
    private final transient long nativeHandle;

    /**
     * Builds the native record from the EPC alone; a Metadata can be attached only through the
     * two-argument constructor.
     */
    public Observation(byte[] epc) {
        nativeHandle = createNativeHandle(epc);
    }

    public Observation(byte[] epc, Metadata metadata) {
        nativeHandle = createNativeHandle(epc, metadata);
    }

    /**
     * Accepts only NativeConstructorType.DEFAULT with a non-zero handle. A null type throws
     * NullPointerException before the other checks run.
     */
    private Observation(NativeConstructorType constructorType, long nativeHandle) {
        if (constructorType == null) {
            throw new NullPointerException("Native constructor type cannot be null");
        } else if (constructorType != NativeConstructorType.DEFAULT) {
            throw new IllegalArgumentException("Invalid native constructor type");
        } else if (nativeHandle == 0) {
            throw new IllegalArgumentException("Invalid native handle");
        }
        this.nativeHandle = nativeHandle;
    }

    private static native long createNativeHandle(byte[] epc);

    private static native long createNativeHandle(byte[] epc, Metadata metadata);

    private native void cleanupNativeHandle();

    protected void finalize() throws Throwable {
        cleanupNativeHandle();
        super.finalize();
    }

    public native String getEpcAsHexString();

    public native byte[] getEpc();

    public native Metadata getMetadata();

    public native Antenna getReceiveAntenna();

    public native Antenna getTransmitAntenna();

    public native long getFrequency();

    public native int getRssi();

    public native int getPhase();

    public native long getTimestamp();

    public native int getBeamId();

    public native int getEpcCrc();

    public native int getEpcPc();

    public native long getMotion();

    public native TagStatusFlags[] getTagStatus();

    public native String toString();

    protected long getNativeHandle() {
        return nativeHandle;
    }
}
