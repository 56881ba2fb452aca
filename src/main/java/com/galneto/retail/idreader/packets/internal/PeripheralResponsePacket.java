/*
 * Base for peripheral replies: it can wrap a native handle built from raw bytes, report which
 * PeripheralCommandType a reply belongs to, and give a native text form. Subclasses keep their own
 * handle and come in through the protected constructor, which leaves this class's handle at 0.
 */
package com.galneto.retail.idreader.packets.internal;

import com.galneto.retail.idreader.NativeConstructorType;
import com.galneto.retail.idreader.packets.ReceivablePacket;

public class PeripheralResponsePacket extends ReceivablePacket {

    private final transient long nativeHandle;

    /**
     * Each subclass in this package calls this constructor implicitly, so their instances carry 0
     * in this field.
     */
    protected PeripheralResponsePacket() {
        this.nativeHandle = 0;
    }

    public PeripheralResponsePacket( byte[] data ) {
        this.nativeHandle = createNativeHandle(data);
    }

    @SuppressWarnings("UnusedParameters")
    private PeripheralResponsePacket( NativeConstructorType type, long nativeHandle ) {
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

    public native PeripheralCommandType getCommandType();

}
