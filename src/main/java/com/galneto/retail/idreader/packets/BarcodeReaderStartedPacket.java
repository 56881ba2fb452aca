/*
 * Wraps a native packet object parsed from a byte buffer, which exposes only a native toString.
 * The object holds no Java-side state beyond the handle, which is set once in a constructor.
 * Native resources are released when the object is finalized.
 */
package com.galneto.retail.idreader.packets;

import com.galneto.retail.idreader.NativeConstructorType;

public class BarcodeReaderStartedPacket extends ReceivablePacket
{

    /**
     * Kept final so the handle passed to cleanupNativeHandle is the same one set at construction.
     */
    private final transient long nativeHandle;

    public BarcodeReaderStartedPacket(byte[] buffer)
    {
        super();
        nativeHandle = createNativeHandle(buffer);
    }

    /**
     * The checks run in order: null type, then a non-DEFAULT type, then a handle of 0. The first
     * check that fails decides which exception is thrown.
     */
    private BarcodeReaderStartedPacket(NativeConstructorType constructorType, long nativeHandle)
    {
        super();

        if (constructorType == null)
        {
            throw new NullPointerException("Native constructor type cannot be null");
        }

        if (constructorType != NativeConstructorType.DEFAULT)
        {
            throw new IllegalArgumentException("Invalid native constructor type");
        }

        if (nativeHandle == 0)
        {
            throw new IllegalArgumentException("Invalid native handle");
        }

        this.nativeHandle = nativeHandle;
    }

    private static native long createNativeHandle(byte[] buffer);
    private native void cleanupNativeHandle();

    @Override
    protected void finalize() throws Throwable
    {
        // Since finalize runs at most once, the native release happens once per object.
        cleanupNativeHandle();
        super.finalize();
    }

    @Override
    protected long getNativeHandle()
    {
        // Overrides the ReceivablePacket accessor, so code written against the superclass reaches
        // this class's own native handle.
        return nativeHandle;
    }


    @Override
    public native String toString();

}
