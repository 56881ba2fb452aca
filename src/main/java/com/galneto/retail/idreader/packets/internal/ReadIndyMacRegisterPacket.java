/*
 * Builds an outgoing packet that reads a register: the register number goes to a native factory,
 * and the returned handle is kept until finalize releases it. Unlike the peripheral command
 * packets, it extends SendablePacket directly.
 */
package com.galneto.retail.idreader.packets.internal;

import com.galneto.retail.idreader.NativeConstructorType;
import com.galneto.retail.idreader.packets.SendablePacket;

public class ReadIndyMacRegisterPacket extends SendablePacket {

    private final transient long nativeHandle;

    public ReadIndyMacRegisterPacket( int register ) {
        // Java does not check the register number before passing it on.
        this.nativeHandle = createNativeHandle(register);
    }

    @SuppressWarnings("UnusedParameters")
    private ReadIndyMacRegisterPacket( NativeConstructorType type, long nativeHandle ) {
        if ( type == null ) throw new NullPointerException("Native constructor type cannot be null");
        if ( type != NativeConstructorType.DEFAULT ) throw new IllegalArgumentException("Invalid native constructor type");

        // A zero handle is refused here, though the public constructor keeps whatever the factory
        // returns.
        if ( nativeHandle == 0 ) throw new IllegalArgumentException("Invalid native handle");

        this.nativeHandle = nativeHandle;
    }

    private static native long createNativeHandle( int register );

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
