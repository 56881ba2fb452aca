/*
 * Builds a raw command for a module: the module id and arbitrary int values go to a native
 * factory, and the packet keeps the returned handle until finalize releases it.
 */
package com.galneto.retail.idreader.packets.internal;

import com.galneto.retail.idreader.NativeConstructorType;

public class RawPeripheralCommandPacket extends PeripheralCommandPacket {

    private final transient long nativeHandle;

    /**
     * Values are passed as given; a call with a module id alone supplies an empty data array.
     */
    public RawPeripheralCommandPacket( int moduleId, int ... data ) {
        this.nativeHandle = createNativeHandle(moduleId, data);
    }

    @SuppressWarnings("UnusedParameters")
    private RawPeripheralCommandPacket( NativeConstructorType type, long nativeHandle ) {
        if ( type == null ) throw new NullPointerException("Native constructor type cannot be null");
        if ( type != NativeConstructorType.DEFAULT ) throw new IllegalArgumentException("Invalid native constructor type");

        // Zero is rejected only on this path; the public constructor keeps whatever the factory
        // returns.
        if ( nativeHandle == 0 ) throw new IllegalArgumentException("Invalid native handle");

        this.nativeHandle = nativeHandle;
    }

    private static native long createNativeHandle( int moduleId, int ... data );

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
