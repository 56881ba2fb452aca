/*
 * Creates an outgoing native packet object describing a read: a MemoryBank, an int offset and an
 * int length, plus an optional long password. Each public constructor calls its matching
 * createNativeHandle overload. The handle is fixed and released by finalize.
 */
package com.galneto.retail.idreader.packets;

import com.galneto.retail.idreader.NativeConstructorType;
import com.galneto.retail.idreader.epcgen2.MemoryBank;

public class EpcGen2ReadPacket extends SendablePacket
{

    /**
     * Only the handle is kept. The bank, offset, length and password exist only on the native
     * side.
     */
    private final transient long nativeHandle;

    /**
     * Passes the values to native code as given. Java does not check for negative offsets or
     * lengths.
     */
    public EpcGen2ReadPacket(MemoryBank memoryBank, int offset, int dataLength)
    {
        super();
        nativeHandle = createNativeHandle(memoryBank, offset, dataLength);
    }

    /**
     * Adds the password as the last native argument. Otherwise it is identical to the
     * three-argument constructor.
     */
    public EpcGen2ReadPacket(MemoryBank memoryBank, int offset, int dataLength, long password)
    {
        super();
        nativeHandle = createNativeHandle(memoryBank, offset, dataLength, password);
    }

    /**
     * Requires DEFAULT and a handle other than 0. Otherwise it throws NullPointerException or
     * IllegalArgumentException.
     */
    private EpcGen2ReadPacket(NativeConstructorType constructorType, long nativeHandle)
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

    private static native long createNativeHandle(MemoryBank memoryBank, int offset, int dataLength);
    private static native long createNativeHandle(MemoryBank memoryBank, int offset, int dataLength, long password);
    private native void cleanupNativeHandle();

    @Override
    protected void finalize() throws Throwable
    {
        // Releases the native object before SendablePacket's finalize runs.
        cleanupNativeHandle();
        super.finalize();
    }

    @Override
    protected long getNativeHandle()
    {
        // Overrides the superclass accessor.
        return nativeHandle;
    }


}
