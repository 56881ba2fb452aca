/*
 * Creates an outgoing native packet object from a single long password and keeps its handle.
 * Unlike the receivable packets, it is built from a value rather than parsed from a byte buffer.
 * It exposes no readers besides the handle accessor used by SendablePacket.
 */
package com.galneto.retail.idreader.packets;

import com.galneto.retail.idreader.NativeConstructorType;

public class EpcGen2KillPacket extends SendablePacket
{

    /**
     * This is the only state. The password itself is not kept in a Java field.
     */
    private final transient long nativeHandle;

    /**
     * The long is passed to native code unchanged. This constructor does no range check.
     */
    public EpcGen2KillPacket(long password)
    {
        super();
        nativeHandle = createNativeHandle(password);
    }

    /**
     * Accepts only DEFAULT with a nonzero handle. A null type throws NullPointerException before
     * the handle is checked.
     */
    private EpcGen2KillPacket(NativeConstructorType constructorType, long nativeHandle)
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

    private static native long createNativeHandle(long password);
    private native void cleanupNativeHandle();

    @Override
    protected void finalize() throws Throwable
    {
        // Frees the native object, then runs SendablePacket's finalize.
        cleanupNativeHandle();
        super.finalize();
    }

    @Override
    protected long getNativeHandle()
    {
        // Overrides the SendablePacket accessor.
        return nativeHandle;
    }


}
