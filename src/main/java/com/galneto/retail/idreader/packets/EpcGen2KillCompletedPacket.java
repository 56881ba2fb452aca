/*
 * Holds a native packet object parsed from a byte buffer. Apart from the handle accessor and
 * finalize, it exposes no members, so it carries no data readable from Java. The handle is set
 * once and released on finalization.
 */
package com.galneto.retail.idreader.packets;

import com.galneto.retail.idreader.NativeConstructorType;

public class EpcGen2KillCompletedPacket extends ReceivablePacket
{

    /**
     * The only state in the class. It is set in one of the two constructors and read by the native
     * cleanup.
     */
    private final transient long nativeHandle;

    public EpcGen2KillCompletedPacket(byte[] buffer)
    {
        super();
        nativeHandle = createNativeHandle(buffer);
    }

    /**
     * Requires NativeConstructorType.DEFAULT and a handle other than 0. Otherwise it throws
     * NullPointerException for a null type, or IllegalArgumentException for the rest.
     */
    private EpcGen2KillCompletedPacket(NativeConstructorType constructorType, long nativeHandle)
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
        // Frees the native object once, since the JVM finalizes each object at most once.
        cleanupNativeHandle();
        super.finalize();
    }

    @Override
    protected long getNativeHandle()
    {
        // Exposes the handle to ReceivablePacket through this override.
        return nativeHandle;
    }


}
