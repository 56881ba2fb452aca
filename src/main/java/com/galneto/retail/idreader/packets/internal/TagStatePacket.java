/*
 * Decodes a received tag-state payload in native code and reads the EPC, muting flag and code back
 * through native getters on the stored handle; finalize frees the native object.
 */
package com.galneto.retail.idreader.packets.internal;

import com.galneto.retail.idreader.NativeConstructorType;
import com.galneto.retail.idreader.packets.ReceivablePacket;

public class TagStatePacket extends ReceivablePacket {
    private final transient long nativeHandle;

    /**
     * No checks are made in Java; the raw bytes go straight to createNativeHandle.
     */
    public TagStatePacket(byte[] payload) {
        nativeHandle = TagStatePacket.createNativeHandle(payload);
    }

    /**
     * Adopts an existing handle; a null or non-DEFAULT type or a zero handle is rejected.
     */
    private TagStatePacket(NativeConstructorType constructorType, long nativeHandle) {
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
     * Both EPC accessors are native and read from the object behind nativeHandle.
     */
    public native byte[] getEpc();
    public native String getEpcAsHexString();
    public native boolean getMuted();
    public native int getCode();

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
