package com.galneto.retail.idreader.packets;

import com.galneto.retail.idreader.NativeConstructorType;
import com.galneto.retail.idreader.epcgen2.SelectStatement;

/**
 * Sendable packet to request updating the EpcGen2 select statements.
 */
public class SetEpcGen2SelectStatementsPacket
        extends SendablePacket {

    // Native pointer to a "C" structure.
    private final transient long nativeHandle;

    /**
     * Instantiates a new {@code SetEpcGen2SelectStatementsPacket}.
     * @param statements The EpcGen2 select statement updates.
     */
    public SetEpcGen2SelectStatementsPacket(SelectStatement... statements) {
        super();
        // No statements gives an empty array rather than null. Statements are handed to native
        // code in the order given.
        nativeHandle = createNativeHandle(statements);
    }

    // used only for internal use by native code
    private SetEpcGen2SelectStatementsPacket(NativeConstructorType constructorType, long packetHandle) {
        super();

        // Native-only constructor. A null type throws NullPointerException, and a non-DEFAULT type
        // throws IllegalArgumentException.
        if (constructorType == null)
            throw new NullPointerException("Native constructor type cannot be null");
        if (constructorType != NativeConstructorType.DEFAULT)
            throw new IllegalArgumentException("Invalid native constructor type");
        // Zero equals the field's default, so it is rejected.
        if (packetHandle == 0)
            throw new IllegalArgumentException("Invalid native handle");

        nativeHandle = packetHandle;
    }

    // Creates the native structure for this packet.
    private native static long createNativeHandle(SelectStatement... statements);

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
