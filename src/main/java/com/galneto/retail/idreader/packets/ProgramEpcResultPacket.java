package com.galneto.retail.idreader.packets;

import com.galneto.retail.idreader.NativeConstructorType;
import com.galneto.retail.idreader.epcprogramming.EpcEncodingMethod;
import com.galneto.retail.idreader.epcprogramming.ProgramEpcResultCode;
import com.galneto.retail.idreader.epcprogramming.SerializationSource;

/**
 * A response packet from the reader indicating the result of an EPC programming operation.
 */
public class ProgramEpcResultPacket
        extends ReceivablePacket {

    // Native pointer to a "C" structure.
    private final transient long nativeHandle;

    /**
     * Instantiates a new {@code ProgramEpcResultPacket}.
     * @param packetBytes The payload bytes for this packet.
     */
    public ProgramEpcResultPacket(byte[] packetBytes) {
        super();
        // The reply bytes are parsed into a native structure here. Every getter below is native,
        // so no parsed value is copied into a Java field.
        nativeHandle = createNativeHandle(packetBytes);
    }

    // used only for internal use by native code
    private ProgramEpcResultPacket(NativeConstructorType constructorType, long packetHandle) {
        super();

        // Only native code calls this constructor, to wrap a structure it already built. A null
        // type fails with NullPointerException, and any type other than DEFAULT fails with
        // IllegalArgumentException.
        if (constructorType == null)
            throw new NullPointerException("Native constructor type cannot be null");
        if (constructorType != NativeConstructorType.DEFAULT)
            throw new IllegalArgumentException("Invalid native constructor type");
        // A zero handle is refused because zero is also the field's default value.
        if (packetHandle == 0)
            throw new IllegalArgumentException("Invalid native handle");

        // If a check above throws, the object can still be finalized with the field left at 0, so
        // cleanupNativeHandle may then run on 0.
        nativeHandle = packetHandle;
    }

    // Creates the native structure for this packet.
    private native static long createNativeHandle(byte[] packetBytes);

    // Ensure our native handles is properly deleted.
    private native void cleanupNativeHandle();

    @Override
    protected long getNativeHandle() {
        return nativeHandle;
    }

    @Override
    protected void finalize()
            throws Throwable {
        // The JVM runs finalize at most once, so the structure is freed once, before the
        // superclass finalizer runs.
        cleanupNativeHandle();
        super.finalize();
    }

    /**
     * Returns the result code indicating if programming was successful.
     * @return the result code.
     */
    public native ProgramEpcResultCode getResultCode();

    /**
     * Returns the source that was used to serialize the EPC.
     * @return the serialization source.
     */
    public native SerializationSource getSerializationSource();

    /**
     * Returns the EPC encoding method that was used.
     * @return the used EPC encoding method.
     */
    public native EpcEncodingMethod getEncodingMethod();

    /**
     * Returns the TID of the tag.
     * @return the TID.
     */
    public native byte[] getTid();

    /**
     * Returns the full TID in hex-string format.
     * @return the TID as a hex-string.
     */
    public native String getTidAsHexString();

    /**
     * Returns the programmed EPC.
     * @return the EPC bytes.
     */
    public native byte[] getEpc();

    /**
     * Returns the programmed EPC in hex-string format.
     * @return the EPC as a hex-string.
     */
    public native String getEpcAsHexString();

    /**
     * Returns a string representation of this class.
     * @return a string representation of this class.
     */
    @Override
    public native String toString();

}
