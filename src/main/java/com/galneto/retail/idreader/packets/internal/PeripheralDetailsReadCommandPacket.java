/*
 * Builds a command that asks for a peripheral's details: the module id goes straight to a native
 * factory, and the returned handle is kept for the packet's lifetime and released on finalization.
 */
package com.galneto.retail.idreader.packets.internal;

import com.galneto.retail.idreader.NativeConstructorType;

public class PeripheralDetailsReadCommandPacket extends PeripheralCommandPacket {

    private final transient long nativeHandle;

    public PeripheralDetailsReadCommandPacket( int moduleId ) {
        this.nativeHandle = createNativeHandle(moduleId);
    }

    /**
     * Adopts an already created handle instead of calling the factory. Only DEFAULT is accepted,
     * and a zero handle is rejected here.
     */
    @SuppressWarnings("UnusedParameters")
    private PeripheralDetailsReadCommandPacket( NativeConstructorType type, long nativeHandle ) {
        if ( type == null ) throw new NullPointerException("Native constructor type cannot be null");
        if ( type != NativeConstructorType.DEFAULT ) throw new IllegalArgumentException("Invalid native constructor type");

        if ( nativeHandle == 0 ) throw new IllegalArgumentException("Invalid native handle");

        this.nativeHandle = nativeHandle;
    }

    private static native long createNativeHandle( int moduleId );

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

}
