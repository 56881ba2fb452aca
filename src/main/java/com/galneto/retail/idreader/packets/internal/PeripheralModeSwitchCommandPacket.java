/*
 * Builds a command that switches a peripheral to another mode: the peripheral id and mode id go to
 * a native factory, and the handle it returns is stored for the packet's lifetime and released in
 * finalize.
 */
package com.galneto.retail.idreader.packets.internal;

import com.galneto.retail.idreader.NativeConstructorType;

public class PeripheralModeSwitchCommandPacket extends PeripheralCommandPacket {

    private final transient long nativeHandle;

    public PeripheralModeSwitchCommandPacket( int peripheralId, int modeId ) {
        // Java does no range check; both ids go to the factory as given.
        this.nativeHandle = createNativeHandle(peripheralId, modeId);
    }

    @SuppressWarnings("UnusedParameters")
    private PeripheralModeSwitchCommandPacket( NativeConstructorType type, long nativeHandle ) {
        if ( type == null ) throw new NullPointerException("Native constructor type cannot be null");
        if ( type != NativeConstructorType.DEFAULT ) throw new IllegalArgumentException("Invalid native constructor type");

        // Only this path refuses a zero handle.
        if ( nativeHandle == 0 ) throw new IllegalArgumentException("Invalid native handle");

        this.nativeHandle = nativeHandle;
    }

    private static native long createNativeHandle( int peripheralId, int modeId );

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
