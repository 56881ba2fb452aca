/*
 * Wraps a received filter packet: the byte buffer goes to createNativeHandle, and isEnabled and
 * getType read back the enabled flag and the FilterType natively. The private constructor lets
 * native code wrap an existing handle, and finalize hands the handle to cleanupNativeHandle.
 */
package com.galneto.retail.idreader.packets;

import com.galneto.retail.idreader.NativeConstructorType;
import com.galneto.retail.idreader.rfid.FilterType;

public class FilterPacket extends ReceivablePacket {

    /**
     * Set once per instance; transient keeps it out of Java serialization.
     */
    @NativeHandle(NativeReferenceType.STRONG)
    private final transient long nativeHandle;

    public FilterPacket(byte[] buffer) {
        nativeHandle = createNativeHandle(buffer);
    }

    /**
     * Called from native code.
     */
    private FilterPacket(NativeConstructorType nativeConstructorType, long nativeHandle) {
        // Rejects a null type, any type except DEFAULT, and a zero handle, in that order.
        if (nativeConstructorType == null) {
            throw new NullPointerException("Native constructor type cannot be null");
        }
        if (nativeConstructorType != NativeConstructorType.DEFAULT) {
            throw new IllegalArgumentException("Invalid native constructor type");
        }
        if (nativeHandle == 0) {
            throw new IllegalArgumentException("Invalid native handle");
        }
        this.nativeHandle = nativeHandle;
    }

    @Override
    @NativeDestructor
    protected void finalize() throws Throwable {
        // If this call throws, super.finalize does not run.
        cleanupNativeHandle();
        super.finalize();
    }

    @Override
    protected long getNativeHandle() {
        return nativeHandle;
    }

    /**
     *
     * @return the deserialized enabled state
     */
    @NativeFieldAccessor
    public native boolean isEnabled();

    /**
     * 
     * @return the deserialized filter type
     */
    @NativeFieldAccessor
    public native FilterType getType();

    @NativeConstructor
    private static native long createNativeHandle(byte[] buffer);

    @NativeDestructor
    private native void cleanupNativeHandle();

    @Override
    @NativeToString
    public native String toString();
}
