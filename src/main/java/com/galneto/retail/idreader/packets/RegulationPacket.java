package com.galneto.retail.idreader.packets;

import com.galneto.retail.idreader.NativeConstructorType;
import com.galneto.retail.idreader.rfid.Regulation;

/**
 * A packet received from the reader containing the currently active regulation.
 */
public class RegulationPacket
        extends ReceivablePacket {

    // Native pointer to a "C" structure.
    private final transient long nativeHandle;

    /**
     * Instantiates a new {@code RegulationPacket}.
     * @param packetBytes The payload bytes for this packet.
     */
    public RegulationPacket(byte[] packetBytes) {
        super();
        // The payload is parsed into a native structure that this object owns until it is
        // finalized. Both regulation getters are native.
        nativeHandle = createNativeHandle(packetBytes);
    }

    // used only for internal use by native code
    private RegulationPacket(NativeConstructorType constructorType, long packetHandle) {
        super();

        // This constructor is reserved for native code wrapping an existing structure. A null type
        // is rejected first, then any type other than DEFAULT.
        if (constructorType == null)
            throw new NullPointerException("Native constructor type cannot be null");
        if (constructorType != NativeConstructorType.DEFAULT)
            throw new IllegalArgumentException("Invalid native constructor type");
        // Zero equals the field's unset default, so it is not accepted as a handle.
        if (packetHandle == 0)
            throw new IllegalArgumentException("Invalid native handle");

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
        // Frees the owned structure before the superclass finalizer runs. finalize runs at most
        // once per object.
        cleanupNativeHandle();
        super.finalize();
    }

    /**
     * Returns the currently active regulation.
     * @return the currently active regulation.
     */
    public native Regulation getRegulation();

    /**
     * Returns the list of regulations supported by the reader.
     * @return the list of regulations supported by the reader.
     */
    public native Regulation[] getSupportedRegulations();

    /**
     * Returns a string representation of this class.
     * @return a string representation of this class.
     */
    @Override
    public native String toString();

}
