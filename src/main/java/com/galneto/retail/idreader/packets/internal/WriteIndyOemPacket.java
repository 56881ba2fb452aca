/*
 * Builds an outgoing packet in native memory from a start address followed by any number of words,
 * keeping the returned handle for getNativeHandle and freeing it in finalize.
 */
package com.galneto.retail.idreader.packets.internal;

import com.galneto.retail.idreader.NativeConstructorType;
import com.galneto.retail.idreader.packets.SendablePacket;

public class WriteIndyOemPacket extends SendablePacket {
    private final transient long nativeHandle;

    /**
     * Words are varargs; a call with only a start address passes an empty array to native code.
     */
    public WriteIndyOemPacket(long startAddress, long... words) {
        nativeHandle = WriteIndyOemPacket.createNativeHandle(startAddress, words);
    }

    /**
     * Adopts an existing handle, refusing a null or non-DEFAULT type and a zero handle.
     */
    private WriteIndyOemPacket(NativeConstructorType constructorType, long nativeHandle) {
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

    private static native long createNativeHandle(long startAddress, long... words);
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
