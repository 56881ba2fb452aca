package com.galneto.retail.idreader.packets;

import com.galneto.retail.idreader.NativeConstructorType;
import com.galneto.retail.idreader.rfid.Regulation;

/**
 * Sendable packet to request updating what regulation will be used.
 */
public class SetRegulationPacket
    extends SendablePacket {

    // Native pointer to a "C" structure.
    private final transient long nativeHandle;

    /**
     * Instantiates a new {@code SetRegulationPacket}.
     * @param newRegulation The regulation to use.
     */
    public SetRegulationPacket(Regulation newRegulation) {
        super();
        // newRegulation goes to native code unchanged, with no null check on the Java side.
        nativeHandle = createNativeHandle(newRegulation);
    }

    // used only for internal use by native code
    private SetRegulationPacket(NativeConstructorType constructorType, long packetHandle) {
        super();

        // Wraps an existing native structure. Null gets NullPointerException, and a non-DEFAULT
        // type gets IllegalArgumentException.
        if (constructorType == null)
            throw new NullPointerException("Native constructor type cannot be null");
        if (constructorType != NativeConstructorType.DEFAULT)
            throw new IllegalArgumentException("Invalid native constructor type");
        // A zero handle is rejected because zero is the field's unset value.
        if (packetHandle == 0)
            throw new IllegalArgumentException("Invalid native handle");

        nativeHandle = packetHandle;
    }

    // Creates the native structure for this packet.
    private native static long createNativeHandle(Regulation newRegulation);

    // Ensure our native handles is properly deleted.
    private native void cleanupNativeHandle();

    @Override
    protected long getNativeHandle() {
        return nativeHandle;
    }

    @Override
    protected void finalize()
            throws Throwable {
        // Releases the owned structure before the superclass finalizer runs.
        cleanupNativeHandle();
        super.finalize();
    }

}
