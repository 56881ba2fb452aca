/*
 * Builds an outgoing packet about a single tag identified by its EPC bytes and a muting flag,
 * optionally for one antenna; each public constructor picks the matching native overload, and the
 * handle it returns is exposed by getNativeHandle and freed in finalize.
 */
package com.galneto.retail.idreader.packets.internal;

import com.galneto.retail.idreader.NativeConstructorType;
import com.galneto.retail.idreader.packets.SendablePacket;
import com.galneto.retail.idreader.rfid.Antenna;

public class SetTagStatePacket extends SendablePacket {
    private final transient long nativeHandle;

    public SetTagStatePacket(byte[] epc, boolean changeMuting) {
        nativeHandle = SetTagStatePacket.createNativeHandle(epc, changeMuting);
    }

    /**
     * Same as the two-argument form but selects the createNativeHandle overload that also receives
     * an antenna.
     */
    public SetTagStatePacket(byte[] epc, Antenna antenna, boolean changeMuting) {
        nativeHandle = SetTagStatePacket.createNativeHandle(epc, antenna, changeMuting);
    }

    /**
     * Adopts an existing handle; a null or non-DEFAULT type, or a zero handle, throws before
     * assignment.
     */
    private SetTagStatePacket(NativeConstructorType constructorType, long nativeHandle) {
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

    private static native long createNativeHandle(byte[] epc, boolean changeMuting);
    private static native long createNativeHandle(byte[] epc, Antenna antenna, boolean changeMuting);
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
