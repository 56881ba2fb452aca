/*
 * Turns a raw byte buffer into a native packet object and keeps its handle. Every accessor is a
 * native read on that handle: the AIM identifier, the barcode bytes, and the symbology both as a
 * BarcodeSymbology value and as a name. The handle is fixed at construction and released from
 * finalize.
 */
package com.galneto.retail.idreader.packets;

import com.galneto.retail.idreader.NativeConstructorType;
import com.galneto.retail.idreader.barcode.BarcodeSymbology;

public class BarcodeReaderDataPacket extends ReceivablePacket
{

    private final transient long nativeHandle;

    /**
     * The buffer goes straight to native code. This constructor does no Java-side length or null
     * check.
     */
    public BarcodeReaderDataPacket(byte[] buffer)
    {
        super();
        // This runs after super() returns. If ReceivablePacket's constructor called the overridden
        // getNativeHandle, it would still see 0 at that point.
        nativeHandle = createNativeHandle(buffer);
    }

    /**
     * A null type throws NullPointerException. A type other than DEFAULT, or a handle of 0, throws
     * IllegalArgumentException.
     */
    private BarcodeReaderDataPacket(NativeConstructorType constructorType, long nativeHandle)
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
        // The native side is freed first, then the chain continues to ReceivablePacket's
        // finalizer.
        cleanupNativeHandle();
        super.finalize();
    }

    @Override
    protected long getNativeHandle()
    {
        return nativeHandle;
    }


    @Override
    public native String toString();

    public native String getAimId();

    public native byte[] getBarcodeData();

    public native BarcodeSymbology getSymbology();

    public native String getSymbologyName();

}
