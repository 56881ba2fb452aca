package com.galneto.retail.idreader.packets;

import com.galneto.retail.idreader.NativeConstructorType;

public class ForceKillEpcPacket extends SendablePacket {

    @NativeHandle(NativeReferenceType.STRONG)
    private final transient long nativeHandle;

    /**
     * A call with only an epc binds here, since Java prefers a fixed-arity match over the varargs
     * overload.
     */
    public ForceKillEpcPacket(byte[] epc) {
        nativeHandle = createNativeHandle(epc);
    }

    /**
     *
     * @param epc the epc of the tag to force kill
     * @param newPasswords the passwords to use with the force kill packet
     */
    @NativeSpecialization
    public ForceKillEpcPacket(byte[] epc, long... newPasswords) {
        // Used when one or more passwords are given, or when an explicit long array is passed,
        // which may be empty.
        nativeHandle = createNativeHandle(epc, newPasswords);
    }

    /**
     * Called from native code.
     *
     * @param nativeHandle a 64-bit native handle as pointer to a native memory
     * address
     */
    private ForceKillEpcPacket(NativeConstructorType nativeConstructorType, long nativeHandle) {
        // Null is caught before the DEFAULT comparison so it raises NullPointerException.
        if (nativeConstructorType == null) {
            throw new NullPointerException("Native constructor type cannot be null");
        }
        if (nativeConstructorType != NativeConstructorType.DEFAULT) {
            throw new IllegalArgumentException("Invalid native constructor type");
        }
        // A zero handle is rejected.
        if (nativeHandle == 0) {
            throw new IllegalArgumentException("Invalid native handle");
        }
        this.nativeHandle = nativeHandle;
    }

    /**
     * Releases the native packet, then the superclass finalizer runs.
     */
    @Override
    @NativeDestructor
    protected void finalize() throws Throwable {
        cleanupNativeHandle();
        super.finalize();
    }

    @Override
    protected long getNativeHandle() {
        return nativeHandle;
    }

    @NativeConstructor
    private static native long createNativeHandle(byte[] epc);

    /**
     * Receives the varargs as a single long array.
     */
    @NativeConstructor
    private static native long createNativeHandle(byte[] epc, long... newPasswords);

    @NativeDestructor
    private native void cleanupNativeHandle();
}
