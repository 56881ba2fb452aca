package com.galneto.retail.idreader.packets;

import com.galneto.retail.idreader.NativeConstructorType;
import com.galneto.retail.idreader.rfid.StrategyFlags;
import com.galneto.retail.idreader.rfid.StrategySlot;

/**
 * Sendable packet to request updating strategy of the reader.
 */
public class SetStrategyPacket
        extends SendablePacket {

    // Native pointer to a "C" structure.
    private final transient long nativeHandle;

    /**
     * Instantiates a new {@code SetStrategyPacket}.
     * Used for sending an updated fixed strategy to the reader.
     * @param flags The strategy flags to use.
     * @param slots The slots to use.
     */
    public SetStrategyPacket(StrategyFlags[] flags, StrategySlot ... slots) {
        super();
        // flags is a plain array and must be passed explicitly, null included. slots may be
        // omitted, so new SetStrategyPacket(flags) sends an empty slot array.
        nativeHandle = createNativeHandle(flags, slots);
    }

    // used only for internal use by native code
    private SetStrategyPacket(NativeConstructorType constructorType, long packetHandle) {
        super();

        // Only native code calls this constructor. A null type throws NullPointerException, and
        // any other type than DEFAULT throws IllegalArgumentException.
        if (constructorType == null)
            throw new NullPointerException("Native constructor type cannot be null");
        if (constructorType != NativeConstructorType.DEFAULT)
            throw new IllegalArgumentException("Invalid native constructor type");
        // Zero equals the field's default, so it is not accepted.
        if (packetHandle == 0)
            throw new IllegalArgumentException("Invalid native handle");

        nativeHandle = packetHandle;
    }

    // Creates the native structure for this packet.
    private native static long createNativeHandle(StrategyFlags[] flags, StrategySlot ... slots);

    // Ensure our native handles is properly deleted.
    private native void cleanupNativeHandle();

    @Override
    protected long getNativeHandle() {
        return nativeHandle;
    }

    @Override
    protected void finalize()
            throws Throwable {
        // Releases the owned structure, then runs the superclass finalizer.
        cleanupNativeHandle();
        super.finalize();
    }

}
