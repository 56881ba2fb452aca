/*
 * Wraps a native packet object decoded from a byte buffer. Only a native toString is exposed. The
 * handle is set once by a constructor and freed by finalize.
 */
package com.galneto.retail.idreader.packets;

import com.galneto.retail.idreader.NativeConstructorType;

public class ByePacket extends ReceivablePacket
{

    /**
     * The field is final and transient. It holds the native pointer for the whole lifetime of the
     * object.
     */
    private final transient long nativeHandle;

    public ByePacket(byte[] buffer)
    {
        super();
        nativeHandle = createNativeHandle(buffer);
    }

    /**
     * A null type, a type other than DEFAULT, or a 0 handle each stop construction with an
     * exception before the field is assigned.
     */
    private ByePacket(NativeConstructorType constructorType, long nativeHandle)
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
        // Release happens before the superclass finalizer, so the native object is gone by the
        // time ReceivablePacket's finalize runs.
        cleanupNativeHandle();
        super.finalize();
    }

    @Override
    protected long getNativeHandle()
    {
        // Overrides the superclass accessor so shared packet code can read this handle.
        return nativeHandle;
    }


    @Override
    public native String toString();

}
