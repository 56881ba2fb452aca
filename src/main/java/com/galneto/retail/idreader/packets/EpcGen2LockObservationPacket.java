/*
 * Decodes a byte buffer into a native packet object, and Java keeps the handle. Native getters
 * expose the EPC as bytes and as a hex string, a Metadata object, and a TagAccessStatus. There is
 * no Java-side state beyond the handle, which finalize releases.
 */
package com.galneto.retail.idreader.packets;

import com.galneto.retail.idreader.NativeConstructorType;
import com.galneto.retail.idreader.epcgen2.TagAccessStatus;
import com.galneto.retail.idreader.rfid.Metadata;

public class EpcGen2LockObservationPacket extends ReceivablePacket
{

    /**
     * Fixed after construction. Every getter reads through it.
     */
    private final transient long nativeHandle;

    public EpcGen2LockObservationPacket(byte[] buffer)
    {
        super();
        nativeHandle = createNativeHandle(buffer);
    }

    /**
     * Stores the handle only if the type is DEFAULT and the handle is not 0. A handle of -1
     * therefore passes.
     */
    private EpcGen2LockObservationPacket(NativeConstructorType constructorType, long nativeHandle)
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
        // The native object is freed before the superclass finalizer runs.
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

    public native byte[] getEpc();

    /**
     * Returns a String built by native code that holds the same EPC as getEpc.
     */
    public native String getEpcAsHexString();

    public native Metadata getMetadata();

    /**
     * Returned as a TagAccessStatus object from native code.
     */
    public native TagAccessStatus getStatus();

}
