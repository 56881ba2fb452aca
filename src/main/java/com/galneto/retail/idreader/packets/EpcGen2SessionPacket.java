/*
 * Wraps a received packet decoded in native code: the public constructor passes the raw bytes to
 * createNativeHandle and stores the handle, and native code may build instances through the
 * private constructor instead. getAutoFlip, getSelect, getSession, getTarget and toString are all
 * native, and finalize frees the native side.
 */
package com.galneto.retail.idreader.packets;

import com.galneto.retail.idreader.NativeConstructorType;
import com.galneto.retail.idreader.epcgen2.Select;
import com.galneto.retail.idreader.epcgen2.Session;
import com.galneto.retail.idreader.epcgen2.Target;

public class EpcGen2SessionPacket extends ReceivablePacket {

    /**
     * Final and transient: fixed by whichever constructor runs, and skipped by Java serialization.
     */
    @NativeHandle(NativeReferenceType.STRONG)
    private final transient long nativeHandle;

    public EpcGen2SessionPacket(byte[] buffer) {
        nativeHandle = createNativeHandle(buffer);
    }

    /**
     * Called from native code.
     *
     * @param nativeHandle a 64-bit native handle as pointer to a native memory
     * address
     */
    private EpcGen2SessionPacket(NativeConstructorType nativeConstructorType, long nativeHandle) {
        // Checks run in order: null throws NullPointerException, then a non-DEFAULT type or a zero
        // handle throws IllegalArgumentException, so instances made on this path never hold zero.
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
        // If this call throws, super.finalize is skipped.
        cleanupNativeHandle();
        super.finalize();
    }

    @Override
    protected long getNativeHandle() {
        return nativeHandle;
    }

    /**
     *
     * @return the deserialized auto flip value
     */
    @NativeFieldAccessor
    public native int getAutoFlip();

    /**
     *
     * @return the deserialized select
     */
    @NativeFieldAccessor
    public native Select getSelect();

    /**
     *
     * @return the deserialized session
     */
    @NativeFieldAccessor
    public native Session getSession();

    /**
     *
     * @return the deserialized target
     */
    @NativeFieldAccessor
    public native Target getTarget();

    @NativeConstructor
    private static native long createNativeHandle(byte[] buffer);

    @NativeDestructor
    private native void cleanupNativeHandle();

    @Override
    @NativeToString
    public native String toString();
}
