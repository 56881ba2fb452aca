/*
 * Builds an outgoing packet backed by native memory: the public constructor hands the end address
 * and word count to native code and keeps the returned handle, which getNativeHandle exposes and
 * finalize releases.
 */
package com.galneto.retail.idreader.packets.internal;

import com.galneto.retail.idreader.NativeConstructorType;
import com.galneto.retail.idreader.packets.SendablePacket;

public class ReadIndyOemPacket extends SendablePacket {
    /**
     * Transient keeps this native pointer out of Java serialization, and final fixes it for the
     * object's life.
     */
    private final transient long nativeHandle;

    public ReadIndyOemPacket(long endAddress, long wordCount) {
        nativeHandle = ReadIndyOemPacket.createNativeHandle(endAddress, wordCount);
    }

    /**
     * Adopts a handle created elsewhere; a null type, a type other than DEFAULT, or a zero handle
     * is refused before the field is set.
     */
    private ReadIndyOemPacket(NativeConstructorType constructorType, long nativeHandle) {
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

    private static native long createNativeHandle(long endAddress, long wordCount);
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
