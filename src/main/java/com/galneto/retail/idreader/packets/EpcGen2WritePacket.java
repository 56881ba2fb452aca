package com.galneto.retail.idreader.packets;

import com.galneto.retail.idreader.NativeConstructorType;
import com.galneto.retail.idreader.epcgen2.MemoryBank;

/**
 * Outbound packet built from arguments rather than parsed from a buffer; the native static
 * factories return ready-built instances for access and kill password writes.
 */
public class EpcGen2WritePacket extends SendablePacket {

    @NativeHandle(NativeReferenceType.STRONG)
    private final transient long nativeHandle;

    /**
     * Builds a write without an access password; the four-argument overload adds one.
     */
    public EpcGen2WritePacket(MemoryBank memoryBank, int wordAddress, byte[] data) {
        nativeHandle = createNativeHandle(memoryBank, wordAddress, data);
    }

    /**
     * Same memory bank, word address and data as the shorter overload, plus the access password
     * used for the write.
     */
    public EpcGen2WritePacket(MemoryBank memoryBank, int wordAddress, byte[] data, long accessPassword) {
        nativeHandle = createNativeHandle(memoryBank, wordAddress, data, accessPassword);
    }

    /**
     * Called from native code.
     *
     * @param nativeHandle a 64-bit native handle as pointer to a native memory
     * address
     */
    private EpcGen2WritePacket(NativeConstructorType nativeConstructorType, long nativeHandle) {
        // Null is reported as NullPointerException here; the inequality test below would turn it
        // into an argument error.
        if (nativeConstructorType == null) {
            throw new NullPointerException("Native constructor type cannot be null");
        }
        if (nativeConstructorType != NativeConstructorType.DEFAULT) {
            throw new IllegalArgumentException("Invalid native constructor type");
        }
        // Zero handles are rejected, so an instance wrapped from native code never holds zero.
        if (nativeHandle == 0) {
            throw new IllegalArgumentException("Invalid native handle");
        }
        this.nativeHandle = nativeHandle;
    }

    /**
     * Native packet is released before the superclass finalizer; if the release throws,
     * super.finalize does not run.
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

    /**
     *
     * @param newAccessPassword the new access password to be set on the tag
     * @return a write packet configured to set the new access password
     */
    @NativeStaticFactory
    public native static EpcGen2WritePacket writeAccessPassword(long newAccessPassword);

    /**
     *
     * @param newAccessPassword the new access password to be set on the tag
     * @param existingAccessPassword the currently used access password of the
     * tag
     * @return a write packet configured to set the new access password using
     * the existing access password
     */
    @NativeStaticFactory
    public native static EpcGen2WritePacket writeAccessPassword(long newAccessPassword, long existingAccessPassword);

    /**
     *
     * @param newKillPassword the new kill password to be set on the tag
     * @return a write packet configured to set the new kill password
     */
    @NativeStaticFactory
    public native static EpcGen2WritePacket writeKillPassword(long newKillPassword);

    /**
     *
     * @param newKillPassword the new kill password to be set on the tag
     * @param accessPassword the currently used access password of the tag
     * @return a write packet configured to set the new kill password using the
     * existing access password
     */
    @NativeStaticFactory
    public native static EpcGen2WritePacket writeKillPassword(long newKillPassword, long accessPassword);

    /**
     * One native constructor per public constructor; each returns the handle kept in nativeHandle.
     */
    @NativeConstructor
    private static native long createNativeHandle(MemoryBank memoryBank, int wordAddress, byte[] data);

    @NativeConstructor
    private static native long createNativeHandle(MemoryBank memoryBank, int wordAddress, byte[] data, long accessPassword);

    @NativeDestructor
    private native void cleanupNativeHandle();
}
