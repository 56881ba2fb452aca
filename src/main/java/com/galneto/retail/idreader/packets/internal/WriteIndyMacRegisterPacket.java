/*
 * Builds an outgoing packet in native memory from a register address and a value, keeping the
 * returned handle for getNativeHandle and freeing it in finalize.
 */
package com.galneto.retail.idreader.packets.internal;

import com.galneto.retail.idreader.NativeConstructorType;
import com.galneto.retail.idreader.packets.SendablePacket;

public class WriteIndyMacRegisterPacket extends SendablePacket {
    private final transient long nativeHandle;

    /**
     * The address is an int and the value a long; Java passes both to native code without checks.
     */
    public WriteIndyMacRegisterPacket(int registerAddress, long value) {
        nativeHandle = WriteIndyMacRegisterPacket.createNativeHandle(registerAddress, value);
    }

    /**
     * Adopts an existing handle; a null or non-DEFAULT type and a zero handle are rejected.
     */
    private WriteIndyMacRegisterPacket(NativeConstructorType constructorType, long nativeHandle) {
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

    private static native long createNativeHandle(int registerAddress, long value);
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
