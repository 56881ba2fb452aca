package com.galneto.retail.idreader.packets;

import com.galneto.retail.idreader.NativeConstructorType;
import com.galneto.retail.idreader.rfid.LinkProfile;

/**
 * Sendable packet to request updating the link profile of the reader.
 */
public class SetLinkProfilePacket
        extends SendablePacket {

    // Native pointer to a "C" structure.
    private final transient long nativeHandle;

    /**
     * Instantiates a new {@code SetLinkProfilePacket}.
     * @param newProfile The profile to set.
     */
    public SetLinkProfilePacket(LinkProfile newProfile) {
        super();
        // newProfile is handed to native code without a null check.
        nativeHandle = createNativeHandle(newProfile);
    }

    // used only for internal use by native code
    private SetLinkProfilePacket(NativeConstructorType constructorType, long packetHandle) {
        super();

        // Only native code calls this constructor. Null is rejected first, then any type other
        // than DEFAULT.
        if (constructorType == null)
            throw new NullPointerException("Native constructor type cannot be null");
        if (constructorType != NativeConstructorType.DEFAULT)
            throw new IllegalArgumentException("Invalid native constructor type");
        // A zero handle is rejected; zero is also the unset field value.
        if (packetHandle == 0)
            throw new IllegalArgumentException("Invalid native handle");

        // If a check throws, the object may still be finalized with the field at 0.
        nativeHandle = packetHandle;
    }

    // Creates the native structure for this packet.
    private native static long createNativeHandle(LinkProfile newProfile);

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
