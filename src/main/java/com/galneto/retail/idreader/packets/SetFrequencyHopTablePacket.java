package com.galneto.retail.idreader.packets;

import com.galneto.retail.idreader.NativeConstructorType;

/**
 * Sendable packet to request updating the frequency hop table.
 */
public class SetFrequencyHopTablePacket
        extends SendablePacket {

    // Native pointer to a "C" structure.
    private final transient long nativeHandle;

    /**
     * Instantiates a new {@code SetFrequencyHopTablePacket}.
     * @param frequencyIndices The new frequency indices to set.
     */
    public SetFrequencyHopTablePacket(int ... frequencyIndices) {
        super();
        // new SetFrequencyHopTablePacket(3, 7, 12) passes int[]{3, 7, 12}, and no arguments passes
        // an empty array. Indices are not range-checked here.
        nativeHandle = createNativeHandle(frequencyIndices);
    }

    // used only for internal use by native code
    private SetFrequencyHopTablePacket(NativeConstructorType constructorType, long packetHandle) {
        super();

        // Native-only constructor. A null type, a non-DEFAULT type and a zero handle are each
        // rejected.
        if (constructorType == null)
            throw new NullPointerException("Native constructor type cannot be null");
        if (constructorType != NativeConstructorType.DEFAULT)
            throw new IllegalArgumentException("Invalid native constructor type");
        // Zero is the field's default, so it cannot be a handle.
        if (packetHandle == 0)
            throw new IllegalArgumentException("Invalid native handle");

        nativeHandle = packetHandle;
    }

    // Creates the native structure for this packet.
    private native static long createNativeHandle(int ... frequencyIndices);

    // Ensure our native handles is properly deleted.
    private native void cleanupNativeHandle();

    @Override
    protected long getNativeHandle() {
        return nativeHandle;
    }

    @Override
    protected void finalize()
            throws Throwable {
        // Frees the structure once, before the superclass finalizer.
        cleanupNativeHandle();
        super.finalize();
    }

}
