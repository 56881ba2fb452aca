package com.galneto.retail.idreader.packets;

import com.galneto.retail.idreader.NativeConstructorType;
import com.galneto.retail.idreader.epcgen2.Select;
import com.galneto.retail.idreader.epcgen2.Session;
import com.galneto.retail.idreader.epcgen2.Target;

/**
 * Packet to request updating the EpcGen2 session settings.
 */
public class SetEpcGen2SessionPacket
        extends SendablePacket {

    // Native pointer to a "C" structure.
    private final transient long nativeHandle;

    /**
     * Instantiates a new {@code SetEpcGen2SessionPacket}.
     * @param session The session number to update.
     * @param target The new target setting.
     * @param select The new select setting.
     * @param sl The new SL setting.
     */
    public SetEpcGen2SessionPacket(Session session, Target target, Select select, int sl) {
        super();
        // The three enums and sl go to native code unchanged. No null or range check is made on
        // the Java side, so sl may be negative.
        nativeHandle = createNativeHandle(session, target, select, sl);
    }

    // used only for internal use by native code
    private SetEpcGen2SessionPacket(NativeConstructorType constructorType, long packetHandle) {
        super();

        // Wraps an existing native structure. Null is rejected with NullPointerException, any type
        // other than DEFAULT with IllegalArgumentException.
        if (constructorType == null)
            throw new NullPointerException("Native constructor type cannot be null");
        if (constructorType != NativeConstructorType.DEFAULT)
            throw new IllegalArgumentException("Invalid native constructor type");
        // A zero handle is refused; zero is also the field's default.
        if (packetHandle == 0)
            throw new IllegalArgumentException("Invalid native handle");

        // If a check throws, finalization can still run with the field at 0.
        nativeHandle = packetHandle;
    }

    // Creates the native structure for this packet.
    private native static long createNativeHandle(Session session, Target target, Select select, int sl);

    // Ensure our native handles is properly deleted.
    private native void cleanupNativeHandle();

    @Override
    protected long getNativeHandle() {
        return nativeHandle;
    }

    @Override
    protected void finalize()
            throws Throwable {
        // Frees the structure before the superclass finalizer runs.
        cleanupNativeHandle();
        super.finalize();
    }

}
