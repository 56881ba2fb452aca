/*
 * Parses a byte buffer through native code into a packet object and keeps the handle. Its one data
 * accessor, getBarcodeTypes, returns an array of BarcodeSymbology built by native code on each
 * call. The native object lives until the Java object is finalized.
 */
package com.galneto.retail.idreader.packets;

import com.galneto.retail.idreader.NativeConstructorType;
import com.galneto.retail.idreader.barcode.BarcodeSymbology;

public class BarcodeTypesPacket extends ReceivablePacket
{

    /**
     * Set once per construction. The field is transient, so it is never written by Java
     * serialization.
     */
    private final transient long nativeHandle;

    public BarcodeTypesPacket(byte[] buffer)
    {
        super();
        nativeHandle = createNativeHandle(buffer);
    }

    /**
     * Rejects a null type with NullPointerException. A non-DEFAULT type or a zero handle is
     * rejected with IllegalArgumentException.
     */
    private BarcodeTypesPacket(NativeConstructorType constructorType, long nativeHandle)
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
        // Frees the native side first, then runs ReceivablePacket's finalize.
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

    /**
     * Native code creates and returns the array. Its length and contents depend entirely on the
     * parsed buffer.
     */
    public native BarcodeSymbology[] getBarcodeTypes();

}
