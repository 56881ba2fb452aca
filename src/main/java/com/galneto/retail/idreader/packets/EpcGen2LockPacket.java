/*
 * Builds an outgoing native packet object from five Permission values, one each for the kill,
 * access, EPC, TID and user targets, plus an optional long password. Each public constructor calls
 * its matching createNativeHandle overload. The handle is then fixed and released by finalize.
 */
package com.galneto.retail.idreader.packets;

import com.galneto.retail.idreader.NativeConstructorType;
import com.galneto.retail.idreader.epcgen2.Permission;

public class EpcGen2LockPacket extends SendablePacket
{

    /**
     * Either public constructor sets this once. The Permission arguments are not kept in Java
     * fields.
     */
    private final transient long nativeHandle;

    /**
     * Uses the overload without a password. The five Permissions are passed through in the same
     * order they are received.
     */
    public EpcGen2LockPacket(Permission killPermission, Permission accessPermission, Permission epcPermission, Permission tidPermission, Permission userPermission)
    {
        super();
        nativeHandle = createNativeHandle(killPermission, accessPermission, epcPermission, tidPermission, userPermission);
    }

    /**
     * Same as the other public constructor, but adds the password as the first argument of the
     * native call.
     */
    public EpcGen2LockPacket(long password, Permission killPermission, Permission accessPermission, Permission epcPermission, Permission tidPermission, Permission userPermission)
    {
        super();
        nativeHandle = createNativeHandle(password, killPermission, accessPermission, epcPermission, tidPermission, userPermission);
    }

    /**
     * Validates the type and handle. For example, DEFAULT with handle 0 throws
     * IllegalArgumentException, and a null type throws NullPointerException.
     */
    private EpcGen2LockPacket(NativeConstructorType constructorType, long nativeHandle)
    {
        super();

        if (constructorType == null)
        {
            throw new NullPointerException("Native constructor type cannot be null");
        }

        if (constructorType != NativeConstructorType.DEFAULT)
        {
            throw new IllegalArgumentException("Invalid native constructor type");
        }

        if (nativeHandle == 0)
        {
            throw new IllegalArgumentException("Invalid native handle");
        }

        this.nativeHandle = nativeHandle;
    }

    private static native long createNativeHandle(Permission killPermission, Permission accessPermission, Permission epcPermission, Permission tidPermission, Permission userPermission);
    private static native long createNativeHandle(long password, Permission killPermission, Permission accessPermission, Permission epcPermission, Permission tidPermission, Permission userPermission);
    private native void cleanupNativeHandle();

    @Override
    protected void finalize() throws Throwable
    {
        // Frees native resources, then runs SendablePacket's finalizer.
        cleanupNativeHandle();
        super.finalize();
    }

    @Override
    protected long getNativeHandle()
    {
        // Overrides the SendablePacket accessor so the handle can reach shared send code.
        return nativeHandle;
    }


}
