/*
 * Wraps a native packet object decoded from a byte buffer, with no readable fields beyond its
 * handle. The handle is assigned once by a constructor and released when the object is finalized.
 */
package com.galneto.retail.idreader.packets;

import com.galneto.retail.idreader.NativeConstructorType;

public class EpcGen2LockCompletedPacket extends ReceivablePacket
{

    /**
     * Marked final, so it is assigned in exactly one constructor.
     */
    private final transient long nativeHandle;

    public EpcGen2LockCompletedPacket(byte[] buffer)
    {
        super();
        nativeHandle = createNativeHandle(buffer);
    }

    /**
     * The first failing check decides the exception. A null type gives NullPointerException; a
     * wrong type or a 0 handle gives IllegalArgumentException.
     */
    private EpcGen2LockCompletedPacket(NativeConstructorType constructorType, long nativeHandle)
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
        // Release comes first, then delegation to the superclass.
        cleanupNativeHandle();
        super.finalize();
    }

    @Override
    protected long getNativeHandle()
    {
        // Gives ReceivablePacket code access to this instance's handle.
        return nativeHandle;
    }


}
