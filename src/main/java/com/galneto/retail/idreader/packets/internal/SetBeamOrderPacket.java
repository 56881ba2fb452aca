/*
 * Turns a varargs list of antenna numbers into a native packet handle, which getNativeHandle hands
 * to the SendablePacket side and finalize frees.
 */
package com.galneto.retail.idreader.packets.internal;

import com.galneto.retail.idreader.NativeConstructorType;
import com.galneto.retail.idreader.packets.SendablePacket;

/**
 * Used to set the beam order to be used for a beam operation
 */
public class SetBeamOrderPacket extends SendablePacket {
    private final transient long nativeHandle;

    /**
     * Varargs, so callers may list antennas inline or pass an int array; a call with no arguments
     * passes an empty array to native code.
     */
    public SetBeamOrderPacket(int... antennaOrder) {
        nativeHandle = SetBeamOrderPacket.createNativeHandle(antennaOrder);
    }

    /**
     * Adopts a handle created elsewhere, refusing a null or non-DEFAULT type and a zero handle.
     */
    private SetBeamOrderPacket(NativeConstructorType constructorType, long nativeHandle) {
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

    private static native long createNativeHandle(int... antennaOrder);
    private native void cleanupNativeHandle();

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
