/*
 * Builds a native packet that starts deactivation in a given DeactivationMode, either with no
 * password setting, with a DeactivationPasswordMode, or with an explicit numeric password; each
 * constructor forwards to the createNativeHandle overload with the same parameters, and the
 * returned handle is exposed by getNativeHandle and freed by finalize.
 */
package com.galneto.retail.idreader.packets.internal;

import com.galneto.retail.idreader.NativeConstructorType;
import com.galneto.retail.idreader.packets.SendablePacket;

public class StartDeactivationPacket extends SendablePacket {
    private final transient long nativeHandle;

    public StartDeactivationPacket(DeactivationMode deactivationMode) {
        nativeHandle = StartDeactivationPacket.createNativeHandle(deactivationMode);
    }

    public StartDeactivationPacket(DeactivationMode deactivationMode, DeactivationPasswordMode passwordMode) {
        nativeHandle = StartDeactivationPacket.createNativeHandle(deactivationMode, passwordMode);
    }

    /**
     * Overload resolution picks this form for an int or long password, since long is the only
     * numeric second parameter and int widens to it.
     */
    public StartDeactivationPacket(DeactivationMode deactivationMode, long password) {
        nativeHandle = StartDeactivationPacket.createNativeHandle(deactivationMode, password);
    }

    /**
     * Wraps an already created handle; null or non-DEFAULT types and zero handles are rejected, so
     * this path never stores 0.
     */
    private StartDeactivationPacket(NativeConstructorType constructorType, long nativeHandle) {
        if (constructorType == null) {
            throw new NullPointerException("Native constructor type cannot be null");
        } else if (constructorType != NativeConstructorType.DEFAULT) {
            throw new IllegalArgumentException("Invalid native constructor type");
        }

        if (nativeHandle == 0) {
            throw new IllegalArgumentException("Invalid native handle");
        }

        this.nativeHandle = nativeHandle;
    }

    private static native long createNativeHandle(DeactivationMode deactivationMode);
    private static native long createNativeHandle(DeactivationMode deactivationMode, DeactivationPasswordMode passwordMode);
    private static native long createNativeHandle(DeactivationMode deactivationMode, long password);
    private native void cleanupNativeHandle();

    @Override
    protected void finalize() throws Throwable {
        this.cleanupNativeHandle();
        super.finalize();
    }

    @Override
    protected long getNativeHandle() {
        return nativeHandle;
    }
}
