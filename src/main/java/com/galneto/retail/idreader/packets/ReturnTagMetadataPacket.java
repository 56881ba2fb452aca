package com.galneto.retail.idreader.packets;

import com.galneto.retail.idreader.NativeConstructorType;
import com.galneto.retail.idreader.rfid.MetadataFlags;

/**
 * Packet received from the reader containing the list of tag metadata that
 * will be included in the tag inventory data.
 */
public class ReturnTagMetadataPacket
        extends ReceivablePacket {

    // Native pointer to a "C" structure.
    private final transient long nativeHandle;

    /**
     * Instantiates a new {@code ReturnTagMetadataPacket}.
     * @param packetBytes The payload bytes for this packet.
     */
    public ReturnTagMetadataPacket(byte[] packetBytes) {
        super();
        // The payload is parsed into a native structure owned by this object. getMetadata and
        // toString are both native.
        nativeHandle = createNativeHandle(packetBytes);
    }

    // used only for internal use by native code
    private ReturnTagMetadataPacket(NativeConstructorType constructorType, long packetHandle) {
        super();

        // Only native code calls this constructor. A null type gets NullPointerException; a type
        // other than DEFAULT gets IllegalArgumentException.
        if (constructorType == null)
            throw new NullPointerException("Native constructor type cannot be null");
        if (constructorType != NativeConstructorType.DEFAULT)
            throw new IllegalArgumentException("Invalid native constructor type");
        // Zero is refused; it is also what the field holds if never assigned.
        if (packetHandle == 0)
            throw new IllegalArgumentException("Invalid native handle");

        // If a check throws, the object may still be finalized with the field at 0.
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
        // Releases the owned structure before the superclass finalizer runs. This happens at most
        // once per object.
        cleanupNativeHandle();
        super.finalize();
    }

    /**
     * Returns the list of tag metadata.
     * @return the list of tag metadata.
     */
    public native MetadataFlags[] getMetadata();

    /**
     * Returns a string representation of this class.
     * @return a string representation of this class.
     */
    @Override
    public native String toString();

}
