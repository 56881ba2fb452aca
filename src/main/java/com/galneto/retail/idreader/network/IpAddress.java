/*
 * Wraps a native address object built from either a byte array or a string, and keeps only the
 * returned handle on the Java side. The text form and the byte form are both read back through
 * native methods that use that handle. The native object is released in finalize once the wrapper
 * is collected.
 */
package com.galneto.retail.idreader.network;

import com.galneto.retail.idreader.NativeConstructorType;

public class IpAddress
{

    /**
     * Marked final, so each constructor sets it exactly once and it stays fixed for the object's
     * life. Marked transient, so the raw pointer value stays out of Java serialization.
     */
    private final transient long nativeHandle;

    public IpAddress(byte[] address)
    {
        this.nativeHandle = createNativeHandle(address);
    }

    public IpAddress(String address)
    {
        this.nativeHandle = createNativeHandle(address);
    }

    /**
     * A null type throws NullPointerException, and any type other than DEFAULT throws
     * IllegalArgumentException. Only 0 is rejected as a handle, so any other value, -1 included,
     * is stored as given.
     */
    private IpAddress(NativeConstructorType constructorType, long nativeHandle)
    {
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

    private static native long createNativeHandle(String address);
    private static native long createNativeHandle(byte[] address);
    private native void cleanupNativeHandle();

    @Override
    protected void finalize() throws Throwable
    {
        // The JVM runs finalize at most once per object, so the native object is released once,
        // and before the superclass finalizer runs.
        cleanupNativeHandle();
        super.finalize();
    }

    protected long getNativeHandle()
    {
        return nativeHandle;
    }

    @Override
    public native String toString();
    public native byte[] getBytes();
}
