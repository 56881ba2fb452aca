/*
 * Decodes a byte buffer in native code into a packet object. That object reports an event type as
 * ButtonEventType and a button number as an int. Java keeps only the returned handle. Each getter
 * and toString reads through it, and finalize releases it.
 */
package com.galneto.retail.idreader.packets;

import com.galneto.retail.idreader.NativeConstructorType;
import com.galneto.retail.idreader.user.ButtonEventType;

public class ButtonEventPacket extends ReceivablePacket
{

    /**
     * This is the only per-object state. Every native getter works from it.
     */
    private final transient long nativeHandle;

    public ButtonEventPacket(byte[] buffer)
    {
        super();
        nativeHandle = createNativeHandle(buffer);
    }

    /**
     * Any handle other than 0 passes, so negative values are stored unchanged. The type must be
     * exactly DEFAULT.
     */
    private ButtonEventPacket(NativeConstructorType constructorType, long nativeHandle)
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
        // finalize is called at most once per object, so the native object is released once.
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

    public native ButtonEventType getEventType();

    /**
     * Returned as a plain int, with no Java-side range check.
     */
    public native int getButtonId();

}
