/*
 * Builds an outgoing antenna-selection packet in native memory from a transmit antenna, a receive
 * antenna and an sdkRxAntenna, keeping the returned handle for getNativeHandle and releasing it in
 * finalize.
 */
package com.galneto.retail.idreader.packets.internal;

import com.galneto.retail.idreader.NativeConstructorType;
import com.galneto.retail.idreader.packets.SendablePacket;
import com.galneto.retail.idreader.rfid.Antenna;

public class SetAntennaPacket extends SendablePacket {
    /**
     * Transient keeps this native pointer out of Java serialization; final fixes it for the
     * object's life.
     */
    private final transient long nativeHandle;

    public SetAntennaPacket(Antenna txAntenna, Antenna rxAntenna, Antenna sdkRxAntenna) {
        nativeHandle = SetAntennaPacket.createNativeHandle(txAntenna, rxAntenna, sdkRxAntenna);
    }

    /**
     * Wraps an existing handle; the checks make sure this path stores a DEFAULT-typed, non-zero
     * handle only.
     */
    private SetAntennaPacket(NativeConstructorType constructorType, long nativeHandle) {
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

    private static native long createNativeHandle(Antenna txAntenna, Antenna rxAntenna, Antenna sdkRxAntenna);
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
