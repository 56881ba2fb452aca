package com.galneto.retail.idreader.packets;

import com.galneto.retail.idreader.NativeConstructorType;
import com.galneto.retail.idreader.epcgen2.MemoryBank;
import com.galneto.retail.idreader.epcgen2.TagAccessStatus;
import com.galneto.retail.idreader.rfid.Metadata;

/**
 * Decoded result of one write on one tag, pairing the epc, memory bank, offset, length, access
 * status and metadata.
 */
public class EpcGen2WriteObservationPacket extends ReceivablePacket {

    /**
     * Assigned exactly once; every accessor reads through this handle, and transient excludes it
     * from Java serialization.
     */
    @NativeHandle(NativeReferenceType.STRONG)
    private final transient long nativeHandle;

    public EpcGen2WriteObservationPacket(byte[] buffer) {
        nativeHandle = createNativeHandle(buffer);
    }

    /**
     * Called from native code.
     *
     * @param nativeHandle a 64-bit native handle as pointer to a native memory
     * address
     */
    private EpcGen2WriteObservationPacket(NativeConstructorType nativeConstructorType, long nativeHandle) {
        // Checked before the DEFAULT comparison so that null raises NullPointerException rather
        // than IllegalArgumentException.
        if (nativeConstructorType == null) {
            throw new NullPointerException("Native constructor type cannot be null");
        }
        if (nativeConstructorType != NativeConstructorType.DEFAULT) {
            throw new IllegalArgumentException("Invalid native constructor type");
        }
        // Refuses zero so that accessors are never invoked on a zero handle built through this
        // path.
        if (nativeHandle == 0) {
            throw new IllegalArgumentException("Invalid native handle");
        }
        this.nativeHandle = nativeHandle;
    }

    /**
     * Frees the native packet, then chains to the superclass; an exception from cleanup skips the
     * chained call.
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
     *
     * @return the deserialized dataLength
     */
    @NativeFieldAccessor
    public native int getDataLength();

    /**
     *
     * @return the deserialized dataOffset
     */
    @NativeFieldAccessor
    public native int getDataOffset();

    /**
     *
     * @return the deserialized epc as a byte array
     */
    @NativeFieldAccessor
    public native byte[] getEpc();

    /**
     *
     * @return the deserialized epc's byte array as a hex string representation
     */
    @NativeFieldAccessor
    public native String getEpcAsHexString();

    /**
     *
     * @return the deserialized memoryBank
     */
    @NativeFieldAccessor
    public native MemoryBank getMemoryBank();

    /**
     *
     * @return the deserialized metadata
     */
    @NativeFieldAccessor
    public native Metadata getMetadata();

    /**
     *
     * @return the deserialized status
     */
    @NativeFieldAccessor
    public native TagAccessStatus getStatus();

    /**
     * Parses the buffer natively and returns the handle the public constructor stores.
     */
    @NativeConstructor
    private static native long createNativeHandle(byte[] buffer);

    @NativeDestructor
    private native void cleanupNativeHandle();

    /**
     * Text is produced by native code from this packet instead of the Object default.
     */
    @Override
    @NativeToString
    public native String toString();
}
