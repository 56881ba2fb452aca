/*
 * Wraps a received peripheral-details response in a handle that a native method builds from the
 * raw bytes. The peripheral id, the payload and the text form are all read back through native
 * methods. The handle is fixed at construction and released by finalize.
 */
package com.galneto.retail.idreader.packets.internal;

import com.galneto.retail.idreader.NativeConstructorType;

public class PeripheralDetailsPacket extends PeripheralResponsePacket {

    /**
     * Set once in each constructor; transient keeps it out of Java serialization.
     */
    private final transient long nativeHandle;

    public PeripheralDetailsPacket( byte[] data ) {
        this.nativeHandle = createNativeHandle(data);
    }

    @SuppressWarnings("UnusedParameters")
    private PeripheralDetailsPacket( NativeConstructorType type, long nativeHandle ) {
        if ( type == null ) throw new NullPointerException("Native constructor type cannot be null");
        if ( type != NativeConstructorType.DEFAULT ) throw new IllegalArgumentException("Invalid native constructor type");

        if ( nativeHandle == 0 ) throw new IllegalArgumentException("Invalid native handle");

        this.nativeHandle = nativeHandle;
    }

    private static native long createNativeHandle( byte[] data );

    private native void cleanupNativeHandle();

    @Override
    protected void finalize() throws Throwable {
        // This handle is released first; super.finalize then runs PeripheralResponsePacket's own
        // cleanup on that class's separate field.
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

    public native byte[] getData();

}
