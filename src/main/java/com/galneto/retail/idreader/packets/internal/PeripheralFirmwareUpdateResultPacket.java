/*
 * Represents the response to a firmware update, decoded from raw bytes into a native handle. The
 * peripheral id, the success flag and the text form come from native methods on that handle, and
 * finalize releases it.
 */
package com.galneto.retail.idreader.packets.internal;

import com.galneto.retail.idreader.NativeConstructorType;

public class PeripheralFirmwareUpdateResultPacket extends PeripheralResponsePacket {

    private final transient long nativeHandle;

    public PeripheralFirmwareUpdateResultPacket( byte[] data ) {
        this.nativeHandle = createNativeHandle(data);
    }

    @SuppressWarnings("UnusedParameters")
    private PeripheralFirmwareUpdateResultPacket( NativeConstructorType type, long nativeHandle ) {
        // A null type throws NullPointerException and any type other than DEFAULT throws
        // IllegalArgumentException, both before the handle is checked.
        if ( type == null ) throw new NullPointerException("Native constructor type cannot be null");
        if ( type != NativeConstructorType.DEFAULT ) throw new IllegalArgumentException("Invalid native constructor type");

        if ( nativeHandle == 0 ) throw new IllegalArgumentException("Invalid native handle");

        this.nativeHandle = nativeHandle;
    }

    private static native long createNativeHandle( byte[] data );

    private native void cleanupNativeHandle();

    @Override
    protected void finalize() throws Throwable {
        cleanupNativeHandle();

        super.finalize();
    }

    @Override
    protected long getNativeHandle() {
        return this.nativeHandle;
    }

    @Override
    public native String toString();

    public native int getPeripheralId();

    public native boolean isSuccessful();

}
