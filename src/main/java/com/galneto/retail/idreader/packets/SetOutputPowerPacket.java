package com.galneto.retail.idreader.packets;

import com.galneto.retail.idreader.NativeConstructorType;

/**
 * Sendable packet to request updating the output power.
 */
public class SetOutputPowerPacket
        extends SendablePacket {

    // Native pointer to a "C" structure.
    private final transient long nativeHandle;

    /**
     * Instantiates a new {@code SetOutputPowerPacket}.
     * @param centiDbmPower The new output power setting.
     */
    public SetOutputPowerPacket(int centiDbmPower) {
        super();
        // The unit is hundredths of a dBm, so 2750 requests 27.50 dBm. No range check is made
        // here.
        nativeHandle = createNativeHandle(centiDbmPower);
    }

    // used only for internal use by native code
    private SetOutputPowerPacket(NativeConstructorType constructorType, long packetHandle) {
        super();

        // Only native code calls this constructor. A null type and any type other than DEFAULT are
        // rejected.
        if (constructorType == null)
            throw new NullPointerException("Native constructor type cannot be null");
        if (constructorType != NativeConstructorType.DEFAULT)
            throw new IllegalArgumentException("Invalid native constructor type");
        // Zero equals the field's default, so it is refused.
        if (packetHandle == 0)
            throw new IllegalArgumentException("Invalid native handle");

        nativeHandle = packetHandle;
    }

    // Creates the native structure for this packet.
    private native static long createNativeHandle(int centiDbmPower);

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
