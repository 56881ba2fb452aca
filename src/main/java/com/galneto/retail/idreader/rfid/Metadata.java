/*
 * Wraps a metadata record held in native memory and addressed by nativeHandle, which every native
 * getter and setter acts on. A record is created empty, or from a MetadataFlags array plus a byte
 * buffer. The static getDataLengthForMetadata computes a length from a flag set without needing an
 * instance. cleanupNativeHandle releases the record during finalization.
 */
package com.galneto.retail.idreader.rfid;

import com.galneto.retail.idreader.NativeConstructorType;

@SuppressWarnings("unused")
public class Metadata {
    /**
     * Address of the native record. It is final, so one Metadata stays bound to one record for its
     * whole life, and transient, so it is not serialized.
     */
    private final transient long nativeHandle;

    public Metadata() {
        nativeHandle = createNativeHandle();
    }

    public Metadata(MetadataFlags[] flags, byte[] buffer) {
        nativeHandle = createNativeHandle(flags, buffer);
    }

    /**
     * This constructor is private, so it can be reached only from this class, by reflection or
     * through JNI. The checks run in order: a null type throws NullPointerException, then any type
     * other than DEFAULT throws IllegalArgumentException, then a zero handle does the same. All
     * three run before the field is set.
     */
    private Metadata(NativeConstructorType constructorType, long nativeHandle) {
        if (constructorType == null) {
            throw new NullPointerException("Native constructor type cannot be null");
        } else if (constructorType != NativeConstructorType.DEFAULT) {
            throw new IllegalArgumentException("Invalid native constructor type");
        } else if (nativeHandle == 0) {
            throw new IllegalArgumentException("Invalid native handle");
        }
        this.nativeHandle = nativeHandle;
    }

    private static native long createNativeHandle();

    private static native long createNativeHandle(MetadataFlags[] flags, byte[] buffer);

    private native void cleanupNativeHandle();

    /**
     * Frees the native record before chaining to Object.finalize, at a time the garbage collector
     * chooses.
     */
    protected void finalize() throws Throwable {
        cleanupNativeHandle();
        super.finalize();
    }

    public native Antenna getReceiveAntenna();

    public native Antenna getTransmitAntenna();

    public native boolean isIncluded(MetadataFlags... field);

    public native long getFrequency();

    public native int getRssi();

    public native int getPhase();

    public native long getTimestamp();

    public native int getBeamId();

    public native int getEpcCrc();

    public native int getEpcPc();

    public native long getMotion();

    public native TagStatusFlags[] getTagStatus();

    public native void setReceiveAntenna(Antenna antenna);

    public native void setTransmitAntenna(Antenna antenna);

    public native void setFrequency(long frequency);

    public native void setRssi(int rssi);

    public native void setPhase(int phase);

    public native void setTimestamp(long timestamp);

    public native void setBeamId(int beamId);

    public native void setEpcCrc(int epcCrc);

    public native void setEpcPc(int epcPc);

    public native void setMotion(long motion);

    public native void setTagStatus(TagStatusFlags... tagStatus);

    public static native long getDataLengthForMetadata(MetadataFlags... flags);

    public native String toString();

    protected long getNativeHandle() {
        return nativeHandle;
    }
}
