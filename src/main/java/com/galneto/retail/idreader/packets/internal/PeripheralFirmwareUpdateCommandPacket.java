/*
 * Builds a firmware update command for a module: the module id and any
 * PeripheralFirmwareUpdateFlags go to a native factory, and the resulting handle lives until
 * finalize releases it.
 */
package com.galneto.retail.idreader.packets.internal;

import com.galneto.retail.idreader.NativeConstructorType;

public class PeripheralFirmwareUpdateCommandPacket extends PeripheralCommandPacket {

    private final transient long nativeHandle;

    /**
     * With no flags given, the factory receives an empty array; passing FORCE_UPDATE alone sends a
     * one-element array.
     */
    public PeripheralFirmwareUpdateCommandPacket( int moduleId, PeripheralFirmwareUpdateFlags ... flags ) {
        this.nativeHandle = createNativeHandle(moduleId, flags);
    }

    @SuppressWarnings("UnusedParameters")
    private PeripheralFirmwareUpdateCommandPacket( NativeConstructorType type, long nativeHandle ) {
        if ( type == null ) throw new NullPointerException("Native constructor type cannot be null");
        if ( type != NativeConstructorType.DEFAULT ) throw new IllegalArgumentException("Invalid native constructor type");

        if ( nativeHandle == 0 ) throw new IllegalArgumentException("Invalid native handle");

        this.nativeHandle = nativeHandle;
    }

    private static native long createNativeHandle( int moduleId, PeripheralFirmwareUpdateFlags ... flags );

    private native void cleanupNativeHandle();

    @Override
    protected void finalize() throws Throwable {
        cleanupNativeHandle();

        super.finalize();
    }

    @Override
    protected long getNativeHandle() {
        // Returns this class's handle to callers that reach it through the superclass type.
        return this.nativeHandle;
    }

}
