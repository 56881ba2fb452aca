package com.galneto.retail.idreader.packets;

import com.galneto.retail.idreader.NativeConstructorType;
import com.galneto.retail.idreader.rfid.ForceKillEpcStatus;

/**
 * Result of a force kill. An epc need not be delivered, so check hasEpc before relying on getEpc
 * or getEpcAsHexString.
 */
public class ForceKillEpcCompletedPacket extends ReceivablePacket {

    /**
     * One native packet per instance, fixed at construction; transient keeps the address out of
     * Java serialization.
     */
    @NativeHandle(NativeReferenceType.STRONG)
    private final transient long nativeHandle;

    public ForceKillEpcCompletedPacket(byte[] buffer) {
        nativeHandle = createNativeHandle(buffer);
    }

    /**
     * Called from native code.
     *
     * @param nativeHandle a 64-bit native handle as pointer to a native memory
     * address
     */
    private ForceKillEpcCompletedPacket(NativeConstructorType nativeConstructorType, long nativeHandle) {
        // Null is reported distinctly; the inequality test below would otherwise throw
        // IllegalArgumentException.
        if (nativeConstructorType == null) {
            throw new NullPointerException("Native constructor type cannot be null");
        }
        if (nativeConstructorType != NativeConstructorType.DEFAULT) {
            throw new IllegalArgumentException("Invalid native constructor type");
        }
        // A zero handle is refused, so accessors never run against zero from this path.
        if (nativeHandle == 0) {
            throw new IllegalArgumentException("Invalid native handle");
        }
        this.nativeHandle = nativeHandle;
    }

    /**
     * Frees the native packet, then chains to the superclass finalizer; a throw from cleanup skips
     * the chained call.
     */
    @Override
    @NativeDestructor
    protected void finalize() throws Throwable {
        cleanupNativeHandle();
        super.finalize();
    }

    @Override
    protected long getNativeHandle() {
        return nativeHandle;
    }

    /**
     * @return the deserialized epc as a byte array
     */
    @NativeFieldAccessor
    public native byte[] getEpc();

    /**
     * @return the deserialized epc's byte array as a hex string representation
     */
    @NativeFieldAccessor
    public native String getEpcAsHexString();

    /**
     * @return the deserialized status
     */
    @NativeFieldAccessor
    public native ForceKillEpcStatus getStatus();

    /**
     * Indicates whether an epc has been delivered.
     *
     * @return whether this contains an epc
     */
    @NativeMethod
    public native boolean hasEpc();

    /**
     * Parses buffer into a native packet whose handle this instance owns.
     */
    @NativeConstructor
    private static native long createNativeHandle(byte[] buffer);

    @NativeDestructor
    private native void cleanupNativeHandle();

    @Override
    @NativeToString
    public native String toString();
}
